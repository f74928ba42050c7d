/*
 * Models one first-level entry of a two-level menu: a title and id for display, a payload of type
 * K, its stored position and the second-level entries it expands to, each carrying a payload of
 * type V. It is Serializable so a whole menu can travel in one object, and Java serialization then
 * needs the K and V payloads to be serializable too, or writing fails with
 * NotSerializableException.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 二级菜单的一级项: K 为本项的数据, V 为其二级项的数据
 */
public class KindMenuBean<K, V> implements Serializable {

    private String id;
    private String title;
    private K data;
    /**
     * Set by the caller; nothing here keeps it in step with the entry's real index if the list is
     * reordered.
     */
    private int position;
    /**
     * Null until setSeconds is called; the getter returns this stored list itself, so edits to it
     * change this entry.
     */
    private List<SecondKindMenuBean<V>> seconds;
    /**
     * Public with no accessor, unlike the other fields, so callers read and write it directly.
     */
    public boolean isSelect;    //是否选中

    public KindMenuBean() {
    }

    public KindMenuBean(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public K getData() {
        return data;
    }

    public void setData(K data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<SecondKindMenuBean<V>> getSeconds() {
        return seconds;
    }

    public void setSeconds(List<SecondKindMenuBean<V>> seconds) {
        this.seconds = seconds;
    }
}
