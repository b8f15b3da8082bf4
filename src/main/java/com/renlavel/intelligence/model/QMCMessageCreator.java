/*
 * Rebuilds QMCMessage objects from a Parcel for the Parcelable mechanism; its raw Creator returns
 * Object and an empty typed array.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

final class QMCMessageCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source)
	{
		return parseQMCMessage(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return createQMCMessageArray(size);
	}

	/**
	 * Reads four strings in a fixed order that must match the order in which the message was
	 * written.
	 */
	public QMCMessage parseQMCMessage(Parcel source)
	{
		QMCMessage object = new QMCMessage();
		object.title=source.readString();
		object.content=source.readString();
		object.msgId=source.readString();
		object.type=source.readString();
		return object;
	}

	//创建数组
	public QMCMessage[] createQMCMessageArray(int size){

		return new QMCMessage[size];
	}
}
