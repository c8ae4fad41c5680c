/*
 * Filters local conversations by a type list and an ignore-muted flag. Equality and hashing use
 * the flag and a HashSet copy of the list, so type order and repeats do not affect equals or
 * hashCode. The set is filled by the list constructor, replaced by setConversationTypes, and
 * refilled by getConversationTypeSet when the list has entries but the set is empty.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import com.netease.nimlib.app.ObjectToStringUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 会话列表查询过滤器
 */
public class V2NIMLocalConversationFilter {
    private List<V2NIMConversationType> conversationTypes;
    private boolean ignoreMuted;
    /**
     * Set copy of conversationTypes that equals and hashCode use; null while the list is null.
     */
    private Set<V2NIMConversationType> conversationTypeSet;

    public V2NIMLocalConversationFilter() {
        this.conversationTypes = null;
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
    }

    public V2NIMLocalConversationFilter(List<V2NIMConversationType> conversationTypes) {
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
        this.conversationTypes = conversationTypes;
        if (conversationTypes != null) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
    }

    public V2NIMLocalConversationFilter(List<V2NIMConversationType> conversationTypes, boolean ignoreMuted) {
        // Delegates to the one-argument constructor so the set is built there, then replaces its
        // default false flag.
        this(conversationTypes);
        this.ignoreMuted = ignoreMuted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof V2NIMLocalConversationFilter)) {
            return false;
        }
        V2NIMLocalConversationFilter v2NIMLocalConversationFilter = (V2NIMLocalConversationFilter) obj;
        // Types listed in different orders compare equal; a null list and an empty list do not,
        // because one yields a null set and the other an empty set.
        return ignoreMuted == v2NIMLocalConversationFilter.ignoreMuted &&
                Objects.equals(getConversationTypeSet(), v2NIMLocalConversationFilter.getConversationTypeSet());
    }

    public Set<V2NIMConversationType> getConversationTypeSet() {
        // Rebuilt only when the list has entries and the set is null or empty; otherwise the
        // cached set is returned unchanged.
        if (CollectionUtils.isNotEmpty(conversationTypes) && CollectionUtils.isEmpty(conversationTypeSet)) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
        return conversationTypeSet;
    }

    public List<V2NIMConversationType> getConversationTypes() {
        return conversationTypes;
    }

    @Override
    public int hashCode() {
        // Uses the same flag and set as equals, so equal filters get the same hash.
        return Objects.hash(ignoreMuted, getConversationTypeSet());
    }

    public boolean isIgnoreMuted() {
        return ignoreMuted;
    }

    public void setConversationTypes(List<V2NIMConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
        // keep the cached set in step with the list
        this.conversationTypeSet = conversationTypes == null ? null : new HashSet<>(conversationTypes);
    }

    public void setIgnoreMuted(boolean ignoreMuted) {
        this.ignoreMuted = ignoreMuted;
    }

    @Override
    public String toString() {
        return ObjectToStringUtils.appendAndBuild(new StringBuilder("V2NIMLocalConversationFilter{conversationTypes=").append(conversationTypes)
                .append(", ignoreMuted="), ignoreMuted, '}');
    }
}
