/*
 * Immutable friend-search settings: a keyword plus flags that choose whether the alias and the
 * account id are searched. Both constructors are private, so outside the class instances come only
 * from the nested builder. The builder starts from the class defaults, alias on and account id
 * off, and build copies its current fields into a new option.
 */
package com.netease.nimlib.sdk.v2.friend.option;

import com.netease.nimlib.app.ObjectToStringUtils;

public class V2NIMFriendSearchOption {
    /**
     * Defaults shared by the no-argument constructor and the builder.
     */
    private static final boolean SEARCH_ALIAS = true;
    private static final boolean SEARCH_ACCOUNT_ID = false;

    private final String keyword;
    private final boolean searchAlias;
    private final boolean searchAccountId;

    private V2NIMFriendSearchOption() {
        this("", SEARCH_ALIAS, SEARCH_ACCOUNT_ID);
    }

    private V2NIMFriendSearchOption(String keyword, boolean searchAlias, boolean searchAccountId) {
        this.keyword = keyword;
        this.searchAlias = searchAlias;
        this.searchAccountId = searchAccountId;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSearchAccountId() {
        return searchAccountId;
    }

    public boolean isSearchAlias() {
        return searchAlias;
    }

    @Override
    public String toString() {
        return ObjectToStringUtils.appendAndBuild(new StringBuilder("V2NIMFriendSearchOption{keyword='").append(keyword).append("', searchAlias=")
                .append(searchAlias).append(", searchAccountId="), searchAccountId, '}');
    }

    public static final class V2NIMFriendSearchOptionBuilder {
        private final String keyword;
        private boolean searchAlias;
        private boolean searchAccountId;

        /**
         * The keyword is fixed when the builder is created; only the two flags can change before
         * build.
         */
        private V2NIMFriendSearchOptionBuilder(String keyword) {
            this.searchAlias = SEARCH_ALIAS;
            this.searchAccountId = SEARCH_ACCOUNT_ID;
            this.keyword = keyword;
        }

        public static V2NIMFriendSearchOptionBuilder builder(String keyword) {
            return new V2NIMFriendSearchOptionBuilder(keyword);
        }

        /**
         * Each call creates a new option, so later with calls on the same builder do not affect
         * options already built.
         */
        public V2NIMFriendSearchOption build() {
            return new V2NIMFriendSearchOption(keyword, searchAlias, searchAccountId);
        }

        public V2NIMFriendSearchOptionBuilder withSearchAccountId(boolean searchAccountId) {
            this.searchAccountId = searchAccountId;
            return this;
        }

        public V2NIMFriendSearchOptionBuilder withSearchAlias(boolean searchAlias) {
            this.searchAlias = searchAlias;
            return this;
        }
    }
}
