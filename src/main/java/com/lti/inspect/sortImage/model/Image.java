package com.lti.inspect.sortImage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a report grid. path is a local file or, once uploaded, the server URL;
 * folderName is the name shown and saved with it. flag tells where it came from: 1 uploaded in
 * this session, 2 read back from the server, 0 the "add" tile (folderName "addlti"), which has no
 * path. Parcelable so that lists of it travel in Intent extras between the picker, the preview and
 * the report screens.
 */
public class Image implements Parcelable {
    private String path;
    private String folderName;
    private int flag;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
        folderName = in.readString();
        flag = in.readInt();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(folderName);
        dest.writeInt(flag);
    }
}
