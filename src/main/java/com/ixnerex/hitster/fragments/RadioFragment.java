/*
 * Shows one radio's name, listener count, cover and description, and starts playback when the play
 * view is clicked. newInstance stores the radio, and optionally a list of radios, in the arguments
 * Bundle. onActivityCreated reads them back, runs Dagger injection, sets the title and fills the
 * views. A click hands the RadioPlayer either the whole list with the radio's position or a
 * one-item list, starts PlayerService and asks the activity to show the player.
 */
package com.ixnerex.hitster.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.RadioPlayer;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;

import org.pcollections.TreePVector;

public class RadioFragment extends BaseFragment {

    @InjectView(R.id.radio_name) TextView radioName;
    @InjectView(R.id.listeners_count) TextView listenersCount;
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.info) TextView info;
    @InjectView(R.id.play) View play;
    @Inject  RadioApi radioApi;
    @Inject  Picasso picasso;
    /**
     * The RadioPlayer is only created on the first play click, and later get calls return that
     * same instance.
     */
    @Inject Lazy<RadioPlayer> radioPlayerLazy;
    Radio radio;
    /**
     * Null when the fragment came from the single-argument newInstance.
     */
    ArrayList<Radio> radios;

    public static RadioFragment newInstance(Radio radio) {
        RadioFragment fragment = new RadioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The key "radio" must match the one read in onActivityCreated; the radio travels as a
        // Serializable.
        fragment.getArguments().putSerializable("radio", radio);
        return fragment;
    }

    public static RadioFragment newInstance(Radio radio, ArrayList<Radio> radios) {
        RadioFragment fragment = new RadioFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.getArguments().putSerializable("radio", radio);
        // putParcelableArrayList needs Parcelable elements, so Radio must be both Serializable and
        // Parcelable for these two calls to compile.
        fragment.getArguments().putParcelableArrayList("radios", radios);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_radio, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        radio = (Radio) getArguments().getSerializable("radio");
        radios = getArgument("radios");

        // Injection has to come before fillView, which uses picasso.
        HitsterApp.component(getActivity()).inject(this);
        setLargeTitle(this, radio.getName());
        setHomeAsBack();
        fillView();
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fillView() {

        radioName.setText(radio.getName());
        // Concatenating with an empty string turns the count into text for setText.
        listenersCount.setText("" + radio.getListenersCount());
        // The placeholder drawable shows until the cover loads.
        picasso.load(radio.getCover()).placeholder(R.drawable.placeholder).into(image);
        info.setText(radio.getDescription());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void play(){
        activity().back();
        // Without a list containing this radio, play it on its own
        int index = radios != null ? radios.indexOf(radio) : -1;
        // indexOf compares with Radio.equals. For example, a radio at position 2 of a five-item
        // list gives index 2, and the player gets the full list starting there.
        if(index != -1) {

            // Copies the list into a persistent vector, so later changes to radios do not reach
            // the player's queue.
            TreePVector<Radio> pv = TreePVector.from(radios);
            RadioPlayer radioPlayer = radioPlayerLazy.get();
            radioPlayer.playRadios(pv, index, true);
            getActivity().startService(new Intent(getActivity(), PlayerService.class));
            activity().showPlayer(false, radio, radios);

        } else {

            RadioPlayer radioPlayer = radioPlayerLazy.get();
            // A one-element queue, so the start index must be 0.
            radioPlayer.playRadios(TreePVector.singleton(radio), 0, true);
            getActivity().startService(new Intent(getActivity(), PlayerService.class));
            activity().showPlayer(false, radio);

        }

    }
}
