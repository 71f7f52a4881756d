/*
 * Models an API key record as exchanged through Gson, with JSON names mapped by SerializedName.
 * The dates stay strings and are parsed on access with Entry.FORMATTER. A short masked form of the
 * key can be produced for display.
 */
package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDateTime;

@SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression"})
public class APIKey {

    @SerializedName("create_date")
    private String creationDate;

    private Long id;

    @SerializedName("api-key")
    private String key;

    public ResponseMessage message;

    @SerializedName("valid_until")
    private String validUntil;

    private String username;
    private String alias;
    private String os;
    @SerializedName("os_version")
    private String osVersion;

    @SuppressWarnings("unused")
    public APIKey() {
    }

    // Fills only the fields a client supplies about itself. Id, key and the dates stay null until
    // a server reply is deserialized into an instance.
    public APIKey(String username, String alias, String os, String osVersion) {
        this.username = username;
        this.alias = alias;
        this.os = os;
        this.osVersion = osVersion;
    }

    public String getAlias() {
        return alias;
    }

    // Parses on every call rather than caching. A missing date returns null, and a string that
    // does not match Entry.FORMATTER makes parse throw.
    public LocalDateTime getCreationDate() {
        return this.creationDate == null
                ? null : LocalDateTime.parse(this.creationDate, Entry.FORMATTER);
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    // A 64-character key (0x40) shows its first three and last three characters, indices 61 to 63,
    // for example "abc .. xyz". A key of any other length only has each "...." replaced by " .. ".
    // A null key throws inside the try and returns null.
    public String getKeyObfuscated() {
        try {
            return this.key.length() == 0x40
                    ? this.key.substring(0x0, 0x3)
                    + " .. " + this.key.substring(0x3D, 0x40)
                    : this.key.replace("....", " .. ");
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUsername() {
        return username;
    }

    public LocalDateTime getValidUntil() {
        return this.validUntil == null
                ? null : LocalDateTime.parse(this.validUntil, Entry.FORMATTER);
    }
}
