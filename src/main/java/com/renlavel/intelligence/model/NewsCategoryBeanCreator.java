/*
 * Rebuilds NewsCategoryBean objects from a Parcel for the Parcelable mechanism, using a raw
 * Creator whose methods return Object.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsCategoryBeanCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source)
	{
		return parseNewsCategoryBean(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return createNewsCategoryBeanArray(size);
	}

	/**
	 * Parcel values come back only in the order they were written: four strings, then four ints.
	 * This sequence has to stay in step with whatever writes these beans, or fields shift into one
	 * another.
	 */
	public NewsCategoryBean parseNewsCategoryBean(Parcel source)
	{
		NewsCategoryBean object = new NewsCategoryBean();
		object.categoryId=source.readString();
		object.title=source.readString();
		object.type=source.readString();
		object.url=source.readString();
		object.move=source.readInt();
		object.sort=source.readInt();
		object.isActived=source.readInt();
		object.showFlag=source.readInt();
		return object;
	}

	//创建数组
	public NewsCategoryBean[] createNewsCategoryBeanArray(int size){

		return new NewsCategoryBean[size];
	}
}
