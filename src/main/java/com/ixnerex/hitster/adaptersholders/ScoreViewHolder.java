/*
 * Shows one ScoreViewModel as a genre badge plus its points. draw picks the badge's icon,
 * background and text colour from two flags, showRadio and selected. It then sets the points text
 * and reapplies side padding.
 */
package com.ixnerex.hitster.adaptersholders;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.data.Score;
import com.ixnerex.hitster.data.ScoreViewModel;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.Views;

public class ScoreViewHolder extends DrawingViewHolder<ScoreViewModel> {

    Button scoreGenre;

    TextView scorePoints;

    public ScoreViewHolder(View itemView) {
        super(itemView);
        // The badge is a Button used for display only, so it is made non-clickable.
        scoreGenre.setClickable(false);
        String.valueOf(R.layout.score_item);
    }

    @Override
    public void draw(int index, ScoreViewModel item) {
        super.draw(index, item);
        Score score = item.getScore();

        Genre genre = score.getGenre();
        scoreGenre.setText(genre.getName());
        // Four cases. Radio and selected puts the player icon on the genre's own drawable, and
        // radio and unselected puts it on a grey lined shape. Without radio the icon is removed,
        // and the background is orange when selected and grey otherwise.
        if(item.isShowRadio()) {
            Drawables.setRight(res().getDrawable(R.drawable.ic_player_white), scoreGenre);
            if (item.isSelected()) {
                scoreGenre.setBackgroundDrawable(Drawables.drawable(getContext(), genre));
            } else {
                scoreGenre.setBackgroundResource(R.drawable.cornered_grey_shape_with_line);
            }
        }else{
            Drawables.setRight(null, scoreGenre);
            scoreGenre.setBackgroundResource(item.isSelected() ? R.drawable.cornered_orange : R.drawable.cornered_grey);
        }
        // Selected badges get white text and others the app grey, whatever showRadio is.
        scoreGenre.setTextColor(item.isSelected() ? Color.WHITE : res().getColor(R.color.hitster_grey));

        scorePoints.setText(getContext().getString(R.string.s_points, score.numberString()));

        // Padding is set last because replacing a background can reset a view's padding to the new
        // drawable's own.
        Views.setSidePaddingsRes(scoreGenre, R.dimen.genre_badge_side_paddings);

    }
}
