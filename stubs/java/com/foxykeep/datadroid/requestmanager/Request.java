// Stand-in for the datadroid library class Request.
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request to run: the request type selects the operation, and the typed parameters are kept in a
 * Bundle. Two requests are equal when their type, cache flag and parameters are equal.
 */
public final class Request implements Parcelable {

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            Request request = new Request(in.readInt());
            request.memoryCacheEnabled = in.readInt() != 0;
            Bundle params = in.readBundle(Request.class.getClassLoader());
            if (params != null) {
                request.params.putAll(params);
            }
            return request;
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    private final int requestType;
    private final Bundle params = new Bundle();
    private boolean memoryCacheEnabled;

    public Request(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public void put(String name, String value) {
        params.putString(name, value);
    }

    public void put(String name, int value) {
        params.putInt(name, value);
    }

    public void put(String name, boolean value) {
        params.putBoolean(name, value);
    }

    public void put(String name, Parcelable value) {
        params.putParcelable(name, value);
    }

    public boolean contains(String name) {
        return params.containsKey(name);
    }

    public String getString(String name) {
        return params.getString(name);
    }

    public int getInt(String name) {
        return params.getInt(name);
    }

    public boolean getBoolean(String name) {
        return params.getBoolean(name);
    }

    public Parcelable getParcelable(String name) {
        return params.getParcelable(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeInt(memoryCacheEnabled ? 1 : 0);
        dest.writeBundle(params);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Request)) {
            return false;
        }
        Request that = (Request) other;
        if (requestType != that.requestType || memoryCacheEnabled != that.memoryCacheEnabled
                || !params.keySet().equals(that.params.keySet())) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!Objects.equals(params.get(key), that.params.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 31 * requestType + (memoryCacheEnabled ? 1 : 0);
        for (String key : params.keySet()) {
            hash += key.hashCode() ^ Objects.hashCode(params.get(key));
        }
        return hash;
    }
}
