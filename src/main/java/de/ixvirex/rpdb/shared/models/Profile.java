package de.ixvirex.rpdb.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A named selection of attributes the user switches between. attributes holds attribute IDs.
 */
public class Profile {

    private Long id;

    private String name;

    @SerializedName("sort_order")
    private int order;

    private List<Long> attributes;

    public Profile(Long id, String name, int order, List<Long> attributes) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.attributes = attributes;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Never null; a profile without attributes gives an empty list. */
    public List<Long> getAttributes() {
        return attributes == null ? new ArrayList<>() : attributes;
    }

    @Override
    public String toString() {
        return name;
    }
}
