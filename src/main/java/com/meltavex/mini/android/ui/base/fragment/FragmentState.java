/*
 * Saves a BaseFragment's identity and arguments into a Parcel and later rebuilds the fragment from
 * it. The BaseFragment constructor copies the class name and fields from a live fragment.
 * writeToParcel writes them in a fixed order, and the Parcel constructor reads them back in that
 * same order. instantiate then loads the class by name through the activity's class loader,
 * creates the fragment once, copies every field back onto it and caches it. ContainerManagerState
 * wraps an array of these states as one Parcelable.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.ui.base.BaseActivity;

public class FragmentState implements Parcelable {
	/**
	 * Rebuilds each state through the Parcel constructor; newArray returns an empty typed array of
	 * the given size.
	 */
	public static final Creator<FragmentState> CREATOR = new Creator() {
		private FragmentState fromParcel(Parcel parcel) {
			return new FragmentState(parcel);
		}

		private FragmentState[] createArray(int size) {
			return new FragmentState[size];
		}

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new FragmentState(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new FragmentState[size];
		}
	};
	/**
	 * Package-visible, unlike the other fields. The BaseFragment constructor does not copy it, so
	 * a state built from a live fragment holds null here unless package code sets it.
	 */
	Bundle savedState;
	private Bundle args;
	private String mClassName;
	private int index;
	private int id;
	private long retainKey;
	private int containerId;
	private String tag;
	private BaseFragment fragment;
	private boolean fromLayout;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one order without the
	 * other shifts every later value. The flag is true only when the stored int is 1, so a written
	 * 0 reads back false. Both bundles are read with this class's loader.
	 */
	public FragmentState(Parcel parcel) {
		this.fromLayout = true;
		this.index = -1;
		this.id = 0;
		this.containerId = 0;
		this.mClassName = parcel.readString();
		boolean isFromLayout;
		if (parcel.readInt() == 1) {
			isFromLayout = true;
		} else {
			isFromLayout = false;
		}
		this.fromLayout = isFromLayout;
		this.index = parcel.readInt();
		this.retainKey = parcel.readLong();
		this.tag = parcel.readString();
		this.id = parcel.readInt();
		this.containerId = parcel.readInt();
		this.args = parcel.readBundle(this.getClass().getClassLoader());
		this.savedState = parcel.readBundle(this.getClass().getClassLoader());
		new StringBuilder().append(this.getClass().getClassLoader());
	}

	/**
	 * Maps fragment fields to state fields: hostId to index, key to retainKey, rootId to
	 * containerId. instantiate maps them back the same way.
	 */
	public FragmentState(BaseFragment source) {
		this.fromLayout = true;
		this.index = -1;
		this.id = 0;
		this.containerId = 0;
		this.mClassName = source.getClass().getName();
		this.fromLayout = source.instanceFromClassName;
		this.index = source.hostId;
		this.retainKey = source.key;
		this.tag = source.tag;
		this.id = source.id;
		this.containerId = source.rootId;
		this.args = source.args;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the cached fragment when there is one, so repeated calls give the same instance.
	 * Otherwise a new instance is made only when fromLayout is true; with fromLayout false and
	 * nothing cached, the result is null. Any loading or construction failure becomes a
	 * RuntimeException.
	 */
	public final BaseFragment instantiate(BaseActivity activity) {
		if (this.fragment != null) {
			return this.fragment;
		} else {
			try {
				Class fragmentClass = activity.getClassLoader().loadClass(this.mClassName);
				if (this.fromLayout && this.fragment == null) {
					this.fragment = (BaseFragment) fragmentClass.newInstance();
				}
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("Unable to instantiate fragment " + this.mClassName + ": make sure class name exists, is public, and has an empty constructor that is public");
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new RuntimeException("Unable to instantiate fragment " + this.mClassName + ": make sure class name exists, is public, and has an empty constructor that is public");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new RuntimeException("Unable to instantiate fragment " + this.mClassName + ": make sure class name exists, is public, and has an empty constructor that is public");
			}

			if (this.fragment != null) {
				this.fragment.savedState = this.savedState;
				this.fragment.instanceFromClassName = this.fromLayout;
				this.fragment.hostId = this.index;
				this.fragment.key = this.retainKey;
				this.fragment.tag = this.tag;
				this.fragment.id = this.id;
				this.fragment.rootId = this.containerId;
				this.fragment.args = this.args;
			}

			return this.fragment;
		}
	}

	/**
	 * Writes the int flag as 1 for fromLayout true and 0 for false, matching the Parcel
	 * constructor's test.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.mClassName);
		byte fromLayoutFlag;
		if (this.fromLayout) {
			fromLayoutFlag = 1;
		} else {
			fromLayoutFlag = 0;
		}

		parcel.writeInt(fromLayoutFlag);
		parcel.writeInt(this.index);
		parcel.writeLong(this.retainKey);
		parcel.writeString(this.tag);
		parcel.writeInt(this.id);
		parcel.writeInt(this.containerId);
		parcel.writeBundle(this.args);
		parcel.writeBundle(this.savedState);
	}

	/**
	 * 容器管理的fragment状态集合
	 */
	public static class ContainerManagerState implements Parcelable {
		public static final Creator<ContainerManagerState> CREATOR =
				new Creator() {
					private ContainerManagerState fromParcel(Parcel parcel) {
						return new ContainerManagerState(parcel);
					}

					private ContainerManagerState[] createArray(int size) {
						return new ContainerManagerState[size];
					}

					@Override
					public final Object createFromParcel(Parcel parcel) {
						return new ContainerManagerState(parcel);
					}

					@Override
					public final Object[] newArray(int size) {
						return new ContainerManagerState[size];
					}
				};
		/**
		 * May be null: writeTypedArray writes a null marker, and createTypedArray then returns
		 * null.
		 */
		FragmentState[] states;

		public ContainerManagerState() {
		}

		public ContainerManagerState(Parcel parcel) {
			this.states = parcel.createTypedArray(FragmentState.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeTypedArray(this.states, flags);
		}
	}
}
