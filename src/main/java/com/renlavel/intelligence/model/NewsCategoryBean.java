/*
 * Carries one news category as four text fields and four int fields, Serializable through BaseBean
 * and Parcelable through NewsCategoryBeanCreator for passing in Intents or Bundles. writeToParcel
 * emits the fields in a fixed order, and the reading side has to take them back in that same
 * order.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯分类
 */
public class NewsCategoryBean extends BaseBean implements Parcelable {

    /**
     * Package-private, so code in this package can fill the fields directly without the setters.
     */
    String categoryId;
    String title;
    String type;
    String url;
    int move;
    int sort;
    int isActived;
    int showFlag;

    /**
     * Raw-typed Creator; Parcelable needs a public static field named CREATOR to rebuild the
     * object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new NewsCategoryBeanCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is categoryId, title, type, url, then move, sort, isActived, showFlag; Parcel
        // values are positional, so reordering here without changing the reader shuffles fields.
        dest.writeString(categoryId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeInt(move);
        dest.writeInt(sort);
        dest.writeInt(isActived);
        dest.writeInt(showFlag);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsActived() {
        return isActived;
    }

    public void setIsActived(int isActived) {
        this.isActived = isActived;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
