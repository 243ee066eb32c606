package com.mm.android.base.mvp.entity;

import java.io.Serializable;

/**
 * One channel of a favorite group: its id and the name it has in the group.
 */
public class ChannelEntity2 implements Serializable {
    private final int id;
    private final String name;

    public ChannelEntity2(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
