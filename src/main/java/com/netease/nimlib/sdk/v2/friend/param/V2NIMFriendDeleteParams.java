/*
 * Immutable parameters for deleting a friend, holding a single flag for whether the alias is
 * deleted as well. They are made through the nested builder, whose flag starts false as an unset
 * boolean field and is copied into the params by build.
 */
package com.netease.nimlib.sdk.v2.friend.param;

import com.netease.nimlib.app.ObjectToStringUtils;

public class V2NIMFriendDeleteParams {
    private final boolean deleteAlias;
    private V2NIMFriendDeleteParams() {
        this(false);
    }
    private V2NIMFriendDeleteParams(boolean deleteAlias) {
        this.deleteAlias = deleteAlias;
    }

    public boolean isDeleteAlias() {
        return deleteAlias;
    }

    @Override
    public String toString() {
        return ObjectToStringUtils.appendAndBuild(new StringBuilder("V2NIMFriendDeleteParams{deleteAlias="), deleteAlias, '}');
    }

    public static final class V2NIMFriendDeleteParamsBuilder {
        private boolean deleteAlias;

        /**
         * Private, so the static builder() method is the only way to obtain one.
         */
        private V2NIMFriendDeleteParamsBuilder() {

        }

        public static V2NIMFriendDeleteParamsBuilder builder() {
            return new V2NIMFriendDeleteParamsBuilder();
        }

        public V2NIMFriendDeleteParams build() {
            return new V2NIMFriendDeleteParams(deleteAlias);
        }

        public V2NIMFriendDeleteParamsBuilder withDeleteAlias(boolean deleteAlias) {
            this.deleteAlias = deleteAlias;
            return this;
        }
    }
}
