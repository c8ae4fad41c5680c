/*
 * Describes a conversation filter made of a type list, a group id and an ignore-muted flag, and
 * gives it value equality so filters can be compared or used as hash keys. The type list is
 * mirrored into a HashSet, so equality and hashing ignore order and repeats: a list of types A, B
 * and a list of B, B, A give equal filters. The set is built by the list-taking constructors,
 * replaced by setConversationTypes, and refilled by getConversationTypeSet when the list has
 * entries but the set is empty. isValid reports whether at least one criterion is set.
 */
package com.netease.nimlib.sdk.v2.conversation.params;

import android.text.TextUtils;

import com.netease.nimlib.app.ObjectToStringUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class V2NIMConversationFilter {
    private List<V2NIMConversationType> conversationTypes;
    private String conversationGroupId;
    private boolean ignoreMuted;
    /**
     * Set copy of conversationTypes that equals and hashCode compare; null while the list is null.
     */
    private Set<V2NIMConversationType> conversationTypeSet;

    public V2NIMConversationFilter() {
        this.conversationTypes = null;
        this.conversationGroupId = null;
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
    }

    public V2NIMConversationFilter(List<V2NIMConversationType> conversationTypes) {
        this.conversationGroupId = null;
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
        this.conversationTypes = conversationTypes;
        if (conversationTypes != null) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
    }

    public V2NIMConversationFilter(List<V2NIMConversationType> conversationTypes, String conversationGroupId) {
        this.conversationGroupId = null;
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
        this.conversationTypes = conversationTypes;
        if (conversationTypes != null) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
        this.conversationGroupId = conversationGroupId;
    }

    /**
     * Like the other constructors, it first sets defaults and then copies the list into the set
     * only when the list is non-null, so a null list leaves the set null.
     */
    public V2NIMConversationFilter(List<V2NIMConversationType> conversationTypes, String conversationGroupId, boolean ignoreMuted) {
        this.conversationGroupId = null;
        this.ignoreMuted = false;
        this.conversationTypeSet = null;
        this.conversationTypes = conversationTypes;
        if (conversationTypes != null) {
            conversationTypeSet = new HashSet<>(conversationTypes);
        }
        this.conversationGroupId = conversationGroupId;
        this.ignoreMuted = ignoreMuted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof V2NIMConversationFilter)) {
            return false;
        }
        V2NIMConversationFilter v2NIMConversationFilter = (V2NIMConversationFilter) obj;
        // Compares type sets rather than lists; a null list and an empty list give a null and an
        // empty set, which do not compare equal.
        return ignoreMuted == v2NIMConversationFilter.ignoreMuted &&
                Objects.equals(conversationGroupId, v2NIMConversationFilter.conversationGroupId) &&
                Objects.equals(getConversationTypeSet(), v2NIMConversationFilter.getConversationTypeSet());
    }

    public String getConversationGroupId() {
        return conversationGroupId;
    }

    public Set<V2NIMConversationType> getConversationTypeSet() {
        // Rebuilds only when the list has entries and the set is null or empty; a set that already
        // has entries is returned unchanged.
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
        // Hashes the same three values equals compares, using the set, so filters that are equal
        // get the same hash.
        return Objects.hash(conversationGroupId, ignoreMuted, getConversationTypeSet());
    }

    public boolean isIgnoreMuted() {
        return ignoreMuted;
    }

    public boolean isValid() {
        // True when any criterion is present: a non-empty type list, a group id that is neither
        // null nor empty, or ignoreMuted set; a filter from the no-argument constructor returns
        // false.
        return !CollectionUtils.isEmpty(conversationTypes) || !TextUtils.isEmpty(conversationGroupId) || ignoreMuted;
    }

    public void setConversationGroupId(String conversationGroupId) {
        this.conversationGroupId = conversationGroupId;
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
        // Prints the list, not the set, so order and repeats appear as given.
        return ObjectToStringUtils.appendAndBuild(new StringBuilder("V2NIMConversationFilter{conversationTypes=").append(conversationTypes)
                .append(", conversationGroupId='").append(conversationGroupId).append("', ignoreMuted="), ignoreMuted,
                '}');
    }
}
