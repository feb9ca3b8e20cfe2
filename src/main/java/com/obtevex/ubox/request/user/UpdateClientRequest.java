/*
 * Reports client details (IP, device type, OS info, build date and MAC address) in a POST to
 * /user/client. Every field starts null and is filled through Lombok setters; equality and hashing
 * use these fields alone and ignore the superclass state, including the session id.
 */
package com.obtevex.ubox.request.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obtevex.ubox.request.BaseRequest;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.http.HttpMethod;

@EqualsAndHashCode(callSuper = false)
@ToString
public class UpdateClientRequest extends BaseRequest {
    @JsonProperty("CLIENT_IP")
    @Getter
    @Setter
    private String clientIp;
    @JsonProperty("DEVICE_TYPE")
    @Getter
    @Setter
    private String deviceType;
    @JsonProperty("OS_INFO")
    @Getter
    @Setter
    private String os;
    @JsonProperty("BD_DATE")
    @Getter
    @Setter
    private String buildDate;
    @JsonProperty("MAC_ADDR")
    @Getter
    @Setter
    private String macAddr;

    @Override
    protected HttpMethod method() {
        return HttpMethod.POST;
    }

    @Override
    protected String uri() {
        return "/user/client";
    }
}
