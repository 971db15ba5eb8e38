/*
 * Checks that a Radio written to a Parcel and read back through its CREATOR keeps its chat room id
 * and description.
 */
package com.ixnerex.hitster.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioParcelTest {

    @Test
    public void aParcelledRadioKeepsItsChatRoom() {
        Radio radio = new Radio();
        radio.setId("16");
        radio.setChatRoomId("5");
        radio.setDescription("talk");
        Parcel parcel = Parcel.obtain();
        radio.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from where writeToParcel began; otherwise
        // the read would start past the written data.
        parcel.setDataPosition(0);

        Radio back = Radio.CREATOR.createFromParcel(parcel);

        assertEquals("5", back.getChatRoomId());
        assertEquals("talk", back.getDescription());
    }
}
