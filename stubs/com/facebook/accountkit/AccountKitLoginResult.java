package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for AccountKit's login result, handed back in the activity result. */
public final class AccountKitLoginResult implements Parcelable {
    /**
     * Unlike AccountKit's result, this one keeps no access token for the TOKEN response type; only
     * the code, the error message and the cancel flag are kept and parcelled.
     */
    private final String authorizationCode;
    private final String error;
    private final boolean cancelled;

    public AccountKitLoginResult(String authorizationCode, String error, boolean cancelled) {
        this.authorizationCode = authorizationCode;
        this.error = error;
        this.cancelled = cancelled;
    }

    /** getAuthorizationCode */
    public String a() {
        return authorizationCode;
    }

    /** getError */
    public AccountKitError b() {
        return error == null ? null : new AccountKitError(error);
    }

    /** wasCancelled */
    public boolean c() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
        dest.writeString(error);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
