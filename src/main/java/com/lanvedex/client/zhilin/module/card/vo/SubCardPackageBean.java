/*
 * Subclass of CardPackageBean that adds no fields. It has its own CREATOR, so unparceling yields a
 * SubCardPackageBean instead of the base type.
 */
package com.lanvedex.client.zhilin.module.card.vo;

import android.os.Parcel;

public class SubCardPackageBean extends CardPackageBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to the base class, so the Parcel layout is identical to CardPackageBean's. Any
        // field added here would need matching writes and reads on both sides.
        super.writeToParcel(dest, flags);
    }

    public SubCardPackageBean() {
    }

    protected SubCardPackageBean(Parcel in) {
        // Reads exactly what the base class wrote.
        super(in);
    }

    public static final Creator<SubCardPackageBean> CREATOR = new Creator<SubCardPackageBean>() {
        @Override
        public SubCardPackageBean createFromParcel(Parcel source) {
            return new SubCardPackageBean(source);
        }

        @Override
        public SubCardPackageBean[] newArray(int size) {
            return new SubCardPackageBean[size];
        }
    };
}
