/*
 * Retrofit upload body whose reported file name carries an optional extension; Lombok supplies
 * getters, toString and equality that also compares the parent's fields.
 */
package com.ixnerex.hitster.data;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import retrofit.mime.TypedFile;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class ExtensionTypedFile extends TypedFile implements Serializable {

    String extension;

    public ExtensionTypedFile(String mimeType, File file,String extension) {
        super(mimeType, file);
        this.extension = extension;
    }

    @Override
    public String fileName() {
        // For a file named track with extension mp3 this returns track.mp3; a null or empty
        // extension keeps the plain name.
        String suffix = super.fileName();
        if(!TextUtils.isEmpty(extension)){
            suffix = String.format("%s.%s",suffix,extension);
        }
        return suffix;
    }
}
