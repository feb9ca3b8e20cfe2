/*
 * Holds the session expiry value read from the SESSION_EXPIRE_DATE JSON key, on top of whatever
 * BaseResponse carries; equality, hashing and toString all go through getExpireDate alone.
 */
package com.obtevex.ubox.response.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

public class ExtendSessionResponse extends BaseResponse {

    @JsonProperty("SESSION_EXPIRE_DATE")
    private String expireDate;

    /**
     * Two instances are equal when each accepts the other through canEqual and their expireDate
     * values match, with two nulls counting as equal; fields inherited from BaseResponse take no
     * part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExtendSessionResponse)) return false;
        final ExtendSessionResponse other = (ExtendSessionResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$expireDate = this.getExpireDate();
        final Object other$expireDate = other.getExpireDate();
        if (this$expireDate == null ? other$expireDate != null : !this$expireDate.equals(other$expireDate)) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(Object other) {
        return other instanceof ExtendSessionResponse;
    }

    /**
     * Starts at 1 and folds in the expireDate hash with multiplier 59, so a null date gives 1 * 59
     * + 0 = 59, matching equals in that two nulls hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $expireDate = this.getExpireDate();
        result = result * PRIME + ($expireDate == null ? 0 : $expireDate.hashCode());
        return result;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String toString() {
        return "ExtendSessionResponse(expireDate=" + this.getExpireDate() + ")";
    }
}
