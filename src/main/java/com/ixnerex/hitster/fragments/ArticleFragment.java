/*
 * Shows one article with its comments and a box for posting a new one. The list runs through a
 * ConcatAdapter: a ViewsAdapter holds the article header and a "show more comments" progress row,
 * and the comments occupy the adapter at index 1. Three subjects (clicks, replaces, replies) link
 * LoadCommentsModule, CommentActionsModule and this fragment. A reply picks the comment's author
 * as recipient and prefixes their name in the input, and clearing the input drops the recipient.
 * Send clicks post the trimmed text and append the returned comment. The screen may rotate only
 * while the fragment is resumed.
 */
package com.ixnerex.hitster.fragments;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meoyawn.effect.Failure;
import com.meoyawn.effect.Loading;
import com.meoyawn.effect.Success;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.ArticleHeaderHolder;
import com.ixnerex.hitster.adaptersholders.CommentViewHolder;
import com.ixnerex.hitster.adaptersholders.InlineProgressHolder;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.request.PostComment;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.modules.CommentActionsModule;
import com.ixnerex.hitster.modules.LoadCommentsModule;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.SoftKeyboard;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.DividerItemDecoration;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;
import rx.android.widget.WidgetObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ArticleFragment extends BaseFragment {

    /**
     * The APIs and Picasso are held as Lazy, so each is only obtained when get() is first called.
     */
    @Inject
    Lazy<HitsterApi> hitsterApiLazy;

    @Inject
    Lazy<CommentsApi> apiLazy;

    @Inject
    Lazy<Picasso> picassoLazy;

    Article article;
    RecyclerView recyclerView;
    EditText comment;
    Button send;

    /**
     * The user the next comment is addressed to, or null. It is sent as the recipient id with the
     * comment.
     */
    MiniUser recipient;

    public static ArticleFragment newInstance(Article article) {
        ArticleFragment f = new ArticleFragment();
        f.getArguments().putSerializable("article", article);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_article,
                container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        article = (Article) getArgument("article");
        // Records an analytics event for opening this article, keyed by its id.
        getHostActivity().sendEvent("News", "Open", article.getId());

        // Injection must come before the Lazy fields are read further down.
        HitsterApp.component(getActivity()).inject(this);

        getActivity().setTitle(R.string.article_header);
        getHostActivity().setPlayRadioButtonVisibility(false);
        setHomeAsBack();

        // RecyclerViews.listView returns the layout manager, which is later handed to
        // LoadCommentsModule.
        LinearLayoutManager manager = RecyclerViews.listView(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.comment_divider)));
        LayoutInflater i = getActivity().getLayoutInflater();

        View view2 = i.inflate(R.layout.show_more_comments, recyclerView, false);
        InlineProgressHolder inlineProgressHolder = new InlineProgressHolder(view2);

        View header = i.inflate(R.layout.article_header, recyclerView, false);
        ArticleHeaderHolder articleHeaderHolder = new ArticleHeaderHolder(header);
        articleHeaderHolder.draw(article);
        // The header and the progress row are fixed views; the ConcatAdapter starts with only this
        // adapter, and the comments are added after it.
        ViewsAdapter viewsAdapter = new ViewsAdapter(header, view2);
        ConcatAdapter concatAdapter = new ConcatAdapter(viewsAdapter);

        recyclerView.setAdapter(concatAdapter);

        // These subjects have no source here; the modules below push comment events into them and
        // subscribe to them, and this fragment listens only to replies.
        PublishSubject<Comment> clicks = PublishSubject.create();
        PublishSubject<Comment> replaces = PublishSubject.create();
        PublishSubject<Comment> replies = PublishSubject.create();

        LoadCommentsModule load = new LoadCommentsModule(getHostActivity(), article, concatAdapter, clicks, replaces, inlineProgressHolder, manager, viewsAdapter);

        // Each click starts its own post through flatMap, so quick repeated clicks send several
        // comments. RxObservables.loading reports Loading, Failure or Success. The request runs on
        // the io scheduler, results arrive on the main thread, and everything stops when the
        // fragment is destroyed.
        ViewObservable.clicks(send, false)
                .flatMap(x -> RxObservables.loading(apiLazy.get()
                        .postComment(article.getId(), new PostComment(EditTexts.trim(comment), recipient != null ? recipient.getId() : null)))
                        .subscribeOn(Schedulers.io()))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    // The in-progress state needs no UI here.
                    if (x instanceof Loading) {
                        return;
                    } else if (x instanceof Failure) {
                        // A failed post is only logged; the typed text stays in the field.
                        Timber.e(Failure.get(x), "");
                    } else if (x instanceof Success) {
                        Comment comment = (Comment) Success.get(x);
                        // the second part of the concat adapter holds the comments
                        DataAdapter<Comment, CommentViewHolder> adapter = (DataAdapter) concatAdapter.get(1);
                        adapter.add(comment);
                        // Scrolls to the last position, e.g. position 4 when the adapter holds 5
                        // items.
                        recyclerView.scrollToPosition(concatAdapter.getItemCount() - 1);
                        // Emptying the field also fires the text watcher below, which resets the
                        // recipient.
                        this.comment.setText("");
                        getHostActivity().sendEvent("News", "Comment", article.getId());

                    }
                }, e -> Timber.e(e, ""));

        // Whenever the input becomes empty, the reply target is dropped, so a later comment is
        // sent without a recipient.
        WidgetObservable.text(comment)
                .filter((otce) -> otce.text().length() == 0)
                .takeUntil(destroys())
                .subscribe(x -> recipient = null);

        // A reply to the author who is already the recipient is ignored, so the name is not added
        // twice.
        replies.filter(x -> recipient == null || !recipient.equals(x.getUser()))
                .takeUntil(destroys())
                .subscribe(r -> {
                    MiniUser user = r.getUser();
                    recipient = user;

                    String fullName = RxUsers.fullName(user);

                    // address the reply by prefixing the author's name
                    EditTexts.setText(comment, comment.getText().length() == 0 ? String.format("%s, ", fullName) : String.format("%s, %s", fullName, EditTexts.trim(comment)));
                    SoftKeyboard.show(comment);
                });

        CommentActionsModule m = new CommentActionsModule(getHostActivity(), clicks, replaces, replies);
        Picassos.sync(picassoLazy.get(), recyclerView, getClass());

        RxSharer module = new RxSharer(getHostActivity(), article);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen may follow the sensor only while this fragment is resumed.
        getActivity().setRequestedOrientation(SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onPause() {
        // Portrait is restored before the superclass pauses.
        getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        super.onPause();
    }

}
