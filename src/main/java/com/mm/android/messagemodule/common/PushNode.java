/*
 * A serializable tree node holding a title, type, id, num, a checked flag and an enabled flag,
 * with its direct children in pushItems. Every constructor starts pushItems as an empty list, so
 * hasChildren is false until children are set. The lookups scan direct children only and return
 * the first match or null. hasGrandson judges the whole level by the first child.
 */
package com.mm.android.messagemodule.common;

import java.io.Serializable;
import java.util.ArrayList;

public class PushNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String type;

    private boolean isChecked;

    private boolean isEnable;

    private int id;

    private int num ;

    public ArrayList<PushNode> getPushItems() {
        return pushItems;
    }

    public void setPushItems(ArrayList<PushNode> pushItems) {
        this.pushItems = pushItems;
    }

    private ArrayList<PushNode> pushItems;

    /**
     * Linear scan of direct children for the first with a matching id, or null; it does not
     * descend. pushItems must be non-null, since the loop reads it without a check.
     */
    public PushNode getPushChildByChildId(int Id){
        PushNode pushNode = null;

        for(PushNode node : pushItems){
            if(node.getId() == Id){
                pushNode = node;
                break;
            }
        }

        return pushNode;
    }

    /**
     * Same scan by num. Nodes made by the two- or three-argument constructors keep num at 0, so
     * asking for 0 can return such a child.
     */
    public PushNode getPushChildByChildNum(int Num){
        PushNode pushNode = null;

        for(PushNode node : pushItems){
            if(node.getNum() == Num){
                pushNode = node;
                break;
            }
        }

        return pushNode;
    }

    /**
     * Null-safe, so it returns false after setPushItems(null) as well as for an empty list.
     */
    public boolean hasChildren(){
        boolean hasChildren = false;
        if(null != pushItems && pushItems.size() != 0){
            hasChildren = true;
        }
        return hasChildren;
    }

    /**
     * Checks only the first child: children A without children and B with children give false.
     */
    public boolean hasGrandson(){
        boolean hasGrandson = false;

        if(hasChildren() && pushItems.get(0).hasChildren()){
            hasGrandson = true;
        }

        return hasGrandson;
    }

    public PushNode(){
        pushItems = new ArrayList<>();
    }

    public PushNode(int id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
        pushItems = new ArrayList<>();
    }

    public PushNode(int id, String title, String type, int num) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.num = num;
        pushItems = new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


}
