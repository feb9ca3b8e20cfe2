/*
 * Carries the fields of a login reply on top of BaseResponse, each bound to an upper-case JSON key
 * through JsonProperty and exposed as a plain String with a getter and setter. equals, hashCode
 * and toString read all eight fields through their getters in one fixed order. A field added to
 * the class has to be added to all three, or equal objects may hash differently and toString will
 * leave it out.
 */
package com.obtevex.ubox.response.session;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.response.BaseResponse;

public class LoginOneIdResponse extends BaseResponse {

    /**
     * The JSON key names differ from the Java names here and for sessionId (SSO_KEY) and
     * passwordUpdated (PW_UPDATE_DT); reading and writing JSON uses the key names, while code uses
     * the getter names.
     */
    @JsonProperty("ONEID_KEY")
    private String key;

    @JsonProperty("SSO_KEY")
    private String sessionId;

    @JsonProperty("TOS_SERVICE_CD")
    private String tosServiceCode;

    @JsonProperty("LGT_TYPE")
    private String lgtType;

    @JsonProperty("USER_NAME")
    private String username;
    @JsonProperty("SERVICE_KEY")
    private String serviceKey;
    /**
     * Kept as the raw string from the reply; no date parsing or validation happens in this class.
     */
    @JsonProperty("PW_UPDATE_DT")
    private String passwordUpdated;
    @JsonProperty("ID_TYPE")
    private String idType;

    /**
     * Compares field by field and returns false at the first mismatch, with null equal only to
     * null. The other object must also pass canEqual, which keeps the test symmetric when a
     * subclass narrows canEqual. Inherited BaseResponse fields are not compared, so two replies
     * differing only there count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginOneIdResponse)) return false;
        final LoginOneIdResponse other = (LoginOneIdResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$key = this.getKey();
        final Object other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        final Object this$sessionId = this.getSessionId();
        final Object other$sessionId = other.getSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId)) return false;
        final Object this$tosServiceCode = this.getTosServiceCode();
        final Object other$tosServiceCode = other.getTosServiceCode();
        if (this$tosServiceCode == null ? other$tosServiceCode != null : !this$tosServiceCode.equals(other$tosServiceCode)) return false;
        final Object this$lgtType = this.getLgtType();
        final Object other$lgtType = other.getLgtType();
        if (this$lgtType == null ? other$lgtType != null : !this$lgtType.equals(other$lgtType)) return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
        final Object this$serviceKey = this.getServiceKey();
        final Object other$serviceKey = other.getServiceKey();
        if (this$serviceKey == null ? other$serviceKey != null : !this$serviceKey.equals(other$serviceKey)) return false;
        final Object this$passwordUpdated = this.getPasswordUpdated();
        final Object other$passwordUpdated = other.getPasswordUpdated();
        if (this$passwordUpdated == null ? other$passwordUpdated != null : !this$passwordUpdated.equals(other$passwordUpdated)) return false;
        final Object this$idType = this.getIdType();
        final Object other$idType = other.getIdType();
        if (this$idType == null ? other$idType != null : !this$idType.equals(other$idType)) return false;
        return true;
    }

    /**
     * Lets a subclass that overrides this method refuse equality with a plain LoginOneIdResponse,
     * because equals asks the other object rather than this one.
     */
    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(Object other) {
        return other instanceof LoginOneIdResponse;
    }

    /**
     * Folds the eight field hashes in the same order as equals, multiplying the running value by
     * 59 each time and adding 0 for a null field. With every field null the result would be 59 to
     * the eighth power, which exceeds the int range, so the arithmetic wraps silently instead of
     * failing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $key = this.getKey();
        result = result * PRIME + ($key == null ? 0 : $key.hashCode());
        final Object $sessionId = this.getSessionId();
        result = result * PRIME + ($sessionId == null ? 0 : $sessionId.hashCode());
        final Object $tosServiceCode = this.getTosServiceCode();
        result = result * PRIME + ($tosServiceCode == null ? 0 : $tosServiceCode.hashCode());
        final Object $lgtType = this.getLgtType();
        result = result * PRIME + ($lgtType == null ? 0 : $lgtType.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 0 : $username.hashCode());
        final Object $serviceKey = this.getServiceKey();
        result = result * PRIME + ($serviceKey == null ? 0 : $serviceKey.hashCode());
        final Object $passwordUpdated = this.getPasswordUpdated();
        result = result * PRIME + ($passwordUpdated == null ? 0 : $passwordUpdated.hashCode());
        final Object $idType = this.getIdType();
        result = result * PRIME + ($idType == null ? 0 : $idType.hashCode());
        return result;
    }

    public String getKey() {
        return this.key;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getTosServiceCode() {
        return this.tosServiceCode;
    }

    public String getLgtType() {
        return this.lgtType;
    }

    public String getUsername() {
        return this.username;
    }

    public String getServiceKey() {
        return this.serviceKey;
    }

    public String getPasswordUpdated() {
        return this.passwordUpdated;
    }

    public String getIdType() {
        return this.idType;
    }

    /**
     * Setters store the value as given with no checks, so null and empty strings are kept
     * unchanged and later compared as such by equals.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTosServiceCode(String tosServiceCode) {
        this.tosServiceCode = tosServiceCode;
    }

    public void setLgtType(String lgtType) {
        this.lgtType = lgtType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setPasswordUpdated(String passwordUpdated) {
        this.passwordUpdated = passwordUpdated;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Every field appears by name in the same order as equals, and a null field is shown as the
     * text null.
     */
    public String toString() {
        return "LoginOneIdResponse(key=" + this.getKey() + ", sessionId=" + this.getSessionId() + ", tosServiceCode=" + this.getTosServiceCode() + ", lgtType=" + this.getLgtType() + ", username=" + this.getUsername() + ", serviceKey=" + this.getServiceKey() + ", passwordUpdated=" + this.getPasswordUpdated() + ", idType=" + this.getIdType() + ")";
    }
}
