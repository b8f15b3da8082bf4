/*
 * Rebuilds ReturnBean objects from a Parcel for the Parcelable mechanism, through a raw Creator
 * returning Object.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReturnBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source)
	{
		return parseReturnBean(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return createReturnBeanArray(size);
	}

	/**
	 * Reads errorCode, message and result in this order, which must match the write order.
	 */
	public ReturnBean parseReturnBean(Parcel source)
	{
		ReturnBean object = new ReturnBean();
		object.errorCode=source.readString();
		object.message=source.readString();
		object.result=source.readString();
		return object;
	}

	//创建数组
	public ReturnBean[] createReturnBeanArray(int size){

		return new ReturnBean[size];
	}
}
