/*
 * Unchecked exception signalling that an operation needs a higher platform API level. The int
 * constructor builds its message from that level, and the other four pass their arguments straight
 * to RuntimeException.
 */
package compat;

import util.StringBuilderUtil;

/**
 * 操作要求的系统API级别未满足.
 */
public final class ApiRequirementException extends RuntimeException {
    /**
     * 构造异常.
     *
     * @param api 操作所要求满足的最低系统API级别.
     */
    public ApiRequirementException(final int api) {
        super(StringBuilderUtil.concat("Requires API level ", api));
    }


    public ApiRequirementException() {
        super();
    }


    public ApiRequirementException(final String message) {
        super(message);
    }


    public ApiRequirementException(final String message, final Throwable cause) {
        super(message, cause);
    }


    public ApiRequirementException(final Throwable cause) {
        super(cause);
    }
}
