/*
 * Wires one graph of shared app services, built from a HitsterObjectGraph module, into the
 * injectable members of the app's activities, fragments, list view holders, services and helper
 * classes. A caller gets a Builder, supplies the module and calls build(); the private constructor
 * then runs initialize and initialize1, which create every provider and per-type MembersInjector
 * in dependency order and keep them in fields. Each inject overload hands its argument to the
 * injector stored for that exact type, and that injector pulls values from the providers.
 * Providers wrapped in ScopedProvider create their value once per component and return the same
 * instance on every later get, so all injected objects share one HTTP client, one RestAdapter, one
 * Persistence, one Picasso and one RadioPlayer.
 */
package com.ixnerex.hitster;

import static dagger.internal.MembersInjectors.delegatingTo;
import static dagger.internal.MembersInjectors.noOp;

import android.app.Application;
import android.media.AudioManager;
import android.webkit.CookieManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.activities.HostActivity_MembersInjector;
import com.ixnerex.hitster.activities.WebViewActivity;
import com.ixnerex.hitster.adaptersholders.AlbumHeaderHolder;
import com.ixnerex.hitster.adaptersholders.AlbumHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.AlbumViewHolder;
import com.ixnerex.hitster.adaptersholders.AlbumViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ArticleHeaderHolder;
import com.ixnerex.hitster.adaptersholders.ArticleHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ArticleMiniViewHolder;
import com.ixnerex.hitster.adaptersholders.ArticleMiniViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ArticleViewHolder;
import com.ixnerex.hitster.adaptersholders.ArticleViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ArtistViewHolder;
import com.ixnerex.hitster.adaptersholders.ArtistViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.AwardViewHolder;
import com.ixnerex.hitster.adaptersholders.AwardViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ChatRoomMessageBotViewHolder;
import com.ixnerex.hitster.adaptersholders.ChatRoomMessageTextViewHolder;
import com.ixnerex.hitster.adaptersholders.ChatRoomMessageTextViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.CommentViewHolder;
import com.ixnerex.hitster.adaptersholders.CommentViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.DialogMessageSongViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogMessageSongViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.DialogMessageTextViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogMessageViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.DialogsViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogsViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.FavoriteViewHolder;
import com.ixnerex.hitster.adaptersholders.FavoriteViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.NotificationSongViewHolder;
import com.ixnerex.hitster.adaptersholders.NotificationViewHolder;
import com.ixnerex.hitster.adaptersholders.NotificationViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PlaylistHeaderHolder;
import com.ixnerex.hitster.adaptersholders.PlaylistHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeHeaderHolder;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeReviewViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeReviewViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PodcastFooterHolder;
import com.ixnerex.hitster.adaptersholders.PodcastHeaderHolder;
import com.ixnerex.hitster.adaptersholders.PodcastHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.PodcastViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ProfileHeaderHolder;
import com.ixnerex.hitster.adaptersholders.ProfileHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.RadioViewHolder;
import com.ixnerex.hitster.adaptersholders.RadioViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.RelatedAlbumHolder;
import com.ixnerex.hitster.adaptersholders.RelatedAlbumHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.RelatedArtistViewHolder;
import com.ixnerex.hitster.adaptersholders.RelatedArtistViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.ReviewViewHolder;
import com.ixnerex.hitster.adaptersholders.ReviewViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.SongHeaderHolder;
import com.ixnerex.hitster.adaptersholders.SongHeaderHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.SongViewHolder;
import com.ixnerex.hitster.adaptersholders.SongViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.UrlImageViewHolder;
import com.ixnerex.hitster.adaptersholders.UrlImageViewHolder_MembersInjector;
import com.ixnerex.hitster.adaptersholders.UserViewHolder;
import com.ixnerex.hitster.adaptersholders.UserViewHolder_MembersInjector;
import com.ixnerex.hitster.api.ChatRoomApi;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.SearchApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.ok.OkApi;
import com.ixnerex.hitster.fragments.AlbumFragment;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.ArticleFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ArtistFragment;
import com.ixnerex.hitster.fragments.ArtistFragment_MembersInjector;
import com.ixnerex.hitster.fragments.AwardFragment;
import com.ixnerex.hitster.fragments.AwardFragment_MembersInjector;
import com.ixnerex.hitster.fragments.BaseFragment;
import com.ixnerex.hitster.fragments.ChangeEmailFragment;
import com.ixnerex.hitster.fragments.ChangeEmailFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ChangePasswordFragment;
import com.ixnerex.hitster.fragments.ChangePasswordFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ChartsFragment;
import com.ixnerex.hitster.fragments.ChartsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ChatRoomMessagesFragment;
import com.ixnerex.hitster.fragments.ChatRoomMessagesFragment_MembersInjector;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.DialogMessagesFragment_MembersInjector;
import com.ixnerex.hitster.fragments.DialogsFragment;
import com.ixnerex.hitster.fragments.DialogsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.EditProfileFragment;
import com.ixnerex.hitster.fragments.EditProfileFragment_MembersInjector;
import com.ixnerex.hitster.fragments.LoginEmailFragment;
import com.ixnerex.hitster.fragments.LoginEmailFragment_MembersInjector;
import com.ixnerex.hitster.fragments.LoginForgotFragment;
import com.ixnerex.hitster.fragments.LoginForgotFragment_MembersInjector;
import com.ixnerex.hitster.fragments.LoginRootFragment;
import com.ixnerex.hitster.fragments.LoginRootFragment_MembersInjector;
import com.ixnerex.hitster.fragments.MenuFragment;
import com.ixnerex.hitster.fragments.MenuFragment_MembersInjector;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.fragments.NewsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.NotificationSettingsFragment;
import com.ixnerex.hitster.fragments.NotificationSettingsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.NotificationsFragment;
import com.ixnerex.hitster.fragments.NotificationsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.PlayerFragment_MembersInjector;
import com.ixnerex.hitster.fragments.PodcastEpisodeFragment;
import com.ixnerex.hitster.fragments.PodcastEpisodeFragment_MembersInjector;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.fragments.PodcastFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.ProfileFragment_MembersInjector;
import com.ixnerex.hitster.fragments.RadioFragment;
import com.ixnerex.hitster.fragments.RadioFragment_MembersInjector;
import com.ixnerex.hitster.fragments.ReviewFragment;
import com.ixnerex.hitster.fragments.ReviewFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SearchFragment;
import com.ixnerex.hitster.fragments.SearchFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SearchModelFragment;
import com.ixnerex.hitster.fragments.SearchModelFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SelectSongFragment;
import com.ixnerex.hitster.fragments.SelectSongFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SettingsFragment;
import com.ixnerex.hitster.fragments.SettingsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SignUp1Fragment;
import com.ixnerex.hitster.fragments.SignUp1Fragment_MembersInjector;
import com.ixnerex.hitster.fragments.SignUp2Fragment;
import com.ixnerex.hitster.fragments.SignUp2Fragment_MembersInjector;
import com.ixnerex.hitster.fragments.SignUp3Fragment;
import com.ixnerex.hitster.fragments.SignUp3Fragment_MembersInjector;
import com.ixnerex.hitster.fragments.SignUp4Fragment;
import com.ixnerex.hitster.fragments.SignUp4Fragment_MembersInjector;
import com.ixnerex.hitster.fragments.SignUpFragment;
import com.ixnerex.hitster.fragments.SignUpFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SocialSettingsFragment;
import com.ixnerex.hitster.fragments.SocialSettingsFragment_MembersInjector;
import com.ixnerex.hitster.fragments.SongFragment;
import com.ixnerex.hitster.fragments.SongFragment_MembersInjector;
import com.ixnerex.hitster.fragments.UserListFragment;
import com.ixnerex.hitster.fragments.UserListFragment_MembersInjector;
import com.ixnerex.hitster.modules.CommentActionsModule;
import com.ixnerex.hitster.modules.CommentActionsModule_MembersInjector;
import com.ixnerex.hitster.modules.DrawerUserModule;
import com.ixnerex.hitster.modules.DrawerUserModule_MembersInjector;
import com.ixnerex.hitster.modules.GCMModule;
import com.ixnerex.hitster.modules.GCMModule_MembersInjector;
import com.ixnerex.hitster.modules.LoadCommentsModule;
import com.ixnerex.hitster.modules.LoadCommentsModule_MembersInjector;
import com.ixnerex.hitster.modules.LoadReviewsModule;
import com.ixnerex.hitster.modules.LoadReviewsModule_MembersInjector;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.modules.RxSharer_MembersInjector;
import com.ixnerex.hitster.modules.SigninFacebookModule;
import com.ixnerex.hitster.modules.SigninFacebookModule_MembersInjector;
import com.ixnerex.hitster.modules.SigninGoogleModule;
import com.ixnerex.hitster.modules.SigninGoogleModule_MembersInjector;
import com.ixnerex.hitster.modules.SigninLastFmModule;
import com.ixnerex.hitster.modules.SigninLastFmModule_MembersInjector;
import com.ixnerex.hitster.modules.SigninOkModule;
import com.ixnerex.hitster.modules.SigninOkModule_MembersInjector;
import com.ixnerex.hitster.modules.SigninTwitterModule;
import com.ixnerex.hitster.modules.SigninTwitterModule_MembersInjector;
import com.ixnerex.hitster.modules.SigninVKModule;
import com.ixnerex.hitster.modules.SigninVKModule_MembersInjector;
import com.ixnerex.hitster.player.MusicPlayer;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.PlayerService_MembersInjector;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.ImageBitmapLoader;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxCurrentUserLoader;
import com.ixnerex.hitster.util.RxLastFm;
import com.ixnerex.hitster.util.RxReviewEvents;
import com.ixnerex.hitster.util.RxReviewEvents_MembersInjector;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import de.umass.lastfm.Caller;

import java.io.File;
import java.text.DateFormat;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerDaggerInjector implements DaggerInjector {
  /**
   * Supplies the Application from the module; it is not wrapped in ScopedProvider, so every get
   * goes back to the module factory. It is the root input of the File, HTTP client, Persistence,
   * audio, Picasso, cookie, Google client and tracker providers, so it has to be assigned before
   * any of them.
   */
  private Provider<Application> provideContextProvider;
  /**
   * Scoped File made from the context; the OkHttpClient and the Last.fm Caller both read it
   * through this one provider, so they receive the same File instance.
   */
  private Provider<File> fileProvider;
  /**
   * Scoped OkHttpClient shared by the Retrofit Client and by Picasso, so API calls and image
   * downloads go through one client object per component.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;
  private Provider<Client> provideClientProvider;
  private Provider<DateFormat> provideDateFormatProvider;
  /**
   * Scoped ObjectMapper built from the DateFormat provider; the same instance feeds the Retrofit
   * converter, Persistence, and the dialog, chat room and notification settings fragments that
   * take it directly.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;
  private Provider<Converter> provideConverterProvider;
  private Provider<RestAdapter.Log> provideLogProvider;
  private Provider<RestAdapter.LogLevel> provideLogLevelProvider;
  /**
   * Unscoped: each get asks the module factory again instead of returning a kept value. Both the
   * main RestAdapter and the Ok API provider pull from it, so no builder object is cached and
   * handed around by this component.
   */
  private Provider<RestAdapter.Builder> provideBuilderProvider;
  /**
   * Scoped Persistence built from the context and the ObjectMapper; it is the dependency passed to
   * the largest share of injectors here, and it is also an input of the RestAdapter and the
   * current-user loader.
   */
  private Provider<Persistence> providePersistenceProvider;
  /**
   * Scoped RestAdapter built from a builder plus Persistence; every Retrofit API provider in this
   * class except the Ok one is created from this adapter, so they all share its client, converter
   * and log settings.
   */
  private Provider<RestAdapter> provideHitsterAdapterProvider;
  private Provider<ReviewsApi> provideReviewsApiProvider;
  private Provider<UsersApi> provideUsersApiProvider;
  /**
   * Scoped loader built from Persistence and the users API; RxReviewEvents and DrawerUserModule
   * both receive this one instance.
   */
  private Provider<RxCurrentUserLoader> provideRxCurrentUserLoaderProvider;
  /**
   * Unlike its neighbours, this injector is created with no injector for inherited members, only
   * its three providers.
   */
  private MembersInjector<RxReviewEvents> rxReviewEventsMembersInjector;
  private Provider<HitsterApi> provideHitsterApiProvider;
  private MembersInjector<RxSharer> rxSharerMembersInjector;
  private Provider<AudioManager> provideAudioManagerProvider;
  /**
   * Holds the MusicPlayer that the module's RxMediaPlayer factory builds on the AudioManager; it
   * is scoped, and in this class only the RadioPlayer provider consumes it.
   */
  private Provider<MusicPlayer> rxMediaPlayerProvider;
  private Provider<RadioApi> provideRadioApiProvider;
  private Provider<PodcastsApi> providePodcastsApiProvider;
  /**
   * Scoped PodcastPersiter made from the context alone; the RadioPlayer and every podcast holder
   * and fragment that takes it, plus HostActivity and PlayerFragment, receive the same instance.
   */
  private Provider<PodcastPersiter> proivdePodcastPersiterProvider;
  /**
   * Scoped RadioPlayer combining the music player, radio API, podcasts API and podcast persister;
   * the media buttons receiver, the player service, PlayerFragment and the radio and podcast views
   * therefore all control one player.
   */
  private Provider<RadioPlayer> provideRadioStationsProvider;
  private MembersInjector<MediaButtonsReceiver> mediaButtonsReceiverMembersInjector;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ImageBitmapLoader> provideImageBitmapLoaderProvider;
  private Provider<SongsApi> provideSongsApiProvider;
  private Provider<NewsApi> provideNewsApiProvider;
  private MembersInjector<GCMIntentService> gCMIntentServiceMembersInjector;
  private MembersInjector<PlayerService> playerServiceMembersInjector;
  private MembersInjector<SigninFacebookModule> signinFacebookModuleMembersInjector;
  /**
   * Scoped GoogleApiClient made from the context; SigninGoogleModule, HostActivity and
   * SettingsFragment all get this one client.
   */
  private Provider<GoogleApiClient> provideGoogleApiClientProvider;
  private MembersInjector<SigninGoogleModule> signinGoogleModuleMembersInjector;
  private Provider<CommentsApi> provideCommentsApiProvider;
  private MembersInjector<LoadCommentsModule> loadCommentsModuleMembersInjector;
  /**
   * Scoped Caller built from the shared File; the RxLastFm provider below reads it.
   */
  private Provider<Caller> provideCallerProvider;
  /**
   * Unscoped, so each get goes to the factory again, while every RxLastFm built that way is given
   * the one scoped Caller.
   */
  private Provider<RxLastFm> provideRxLastFmProvider;
  private MembersInjector<SigninLastFmModule> signinLastFmModuleMembersInjector;
  /**
   * Unscoped CookieManager from the context, read by SigninOkModule and SettingsFragment.
   */
  private Provider<CookieManager> provideCookieManagerProvider;
  /**
   * Scoped Ok API built from the context, the builder provider and Persistence, not from the
   * shared RestAdapter that the other APIs use.
   */
  private Provider<OkApi> provideOdnoklassnikiApiProvider;
  private MembersInjector<SigninOkModule> signinOkModuleMembersInjector;
  private MembersInjector<CommentActionsModule> commentActionsModuleMembersInjector;
  private MembersInjector<SigninVKModule> signinVKModuleMembersInjector;
  /**
   * First of four Transformation providers, alongside round corners, normal and thick; they share
   * one type, so the shape a view gets depends only on which of these fields is passed to its
   * injector. Each is scoped and takes nothing but the module.
   */
  private Provider<Transformation> provideCircleTransformProvider;
  private MembersInjector<DrawerUserModule> drawerUserModuleMembersInjector;
  private Provider<Transformation> provideRoundCornersProvider;
  private Provider<GenresApi> provideGenresApiProvider;
  /**
   * Injectors like this one are made once during construction and reused for every object of the
   * type, so injecting many list rows creates no new injectors and each row gets the same scoped
   * Picasso and transform.
   */
  private MembersInjector<SongHeaderHolder> songHeaderHolderMembersInjector;
  private MembersInjector<GCMModule> gCMModuleMembersInjector;
  private MembersInjector<SigninTwitterModule> signinTwitterModuleMembersInjector;
  private MembersInjector<LoadReviewsModule> loadReviewsModuleMembersInjector;
  private Provider<Transformation> provideNormalProvider;
  private MembersInjector<DialogsViewHolder> dialogsViewHolderMembersInjector;
  private MembersInjector<ArticleHeaderHolder> articleHeaderHolderMembersInjector;
  private Provider<DialogsApi> provideDialogsApiProvider;
  private MembersInjector<ProfileHeaderHolder> profileHeaderHolderMembersInjector;
  private MembersInjector<PlaylistHeaderHolder> playlistHeaderHolderMembersInjector;
  private MembersInjector<AlbumHeaderHolder> albumHeaderHolderMembersInjector;
  private MembersInjector<PodcastEpisodeReviewViewHolder> podcastEpisodeReviewViewHolderMembersInjector;
  private MembersInjector<RelatedAlbumHolder> relatedAlbumHolderMembersInjector;
  private MembersInjector<ArticleViewHolder> articleViewHolderMembersInjector;
  private MembersInjector<CommentViewHolder> commentViewHolderMembersInjector;
  private MembersInjector<UrlImageViewHolder> urlImageViewHolderMembersInjector;
  private MembersInjector<SongViewHolder> songViewHolderMembersInjector;
  private MembersInjector<ArtistViewHolder> artistViewHolderMembersInjector;
  private MembersInjector<AlbumViewHolder> albumViewHolderMembersInjector;
  private MembersInjector<UserViewHolder> userViewHolderMembersInjector;
  private MembersInjector<ReviewViewHolder> reviewViewHolderMembersInjector;
  private MembersInjector<NotificationViewHolder> notificationViewHolderMembersInjector;
  private MembersInjector<AwardViewHolder> awardViewHolderMembersInjector;
  private MembersInjector<ArticleMiniViewHolder> articleMiniViewHolderMembersInjector;
  private MembersInjector<RadioViewHolder> radioViewHolderMembersInjector;
  private MembersInjector<FavoriteViewHolder> favoriteViewHolderMembersInjector;
  private MembersInjector<PodcastViewHolder> podcastViewHolderMembersInjector;
  private MembersInjector<RelatedArtistViewHolder> relatedArtistViewHolderMembersInjector;
  private MembersInjector<DialogMessageSongViewHolder> dialogMessageSongViewHolderMembersInjector;
  private MembersInjector<DialogViewHolder> dialogViewHolderMembersInjector;
  private MembersInjector<ChatRoomMessageTextViewHolder> chatRoomMessageTextViewHolderMembersInjector;
  /**
   * Assigned by delegation to the chat room text holder's injector rather than by a create call of
   * its own.
   */
  private MembersInjector<ChatRoomMessageBotViewHolder> chatRoomMessageBotViewHolderMembersInjector;
  private MembersInjector<PodcastHeaderHolder> podcastHeaderHolderMembersInjector;
  private MembersInjector<PodcastEpisodeViewHolder> podcastEpisodeViewHolderMembersInjector;
  private MembersInjector<PodcastEpisodeHeaderHolder> podcastEpisodeHeaderHolderMembersInjector;
  /**
   * Scoped Tracker from the context; HostActivity is the only consumer in this class.
   */
  private Provider<Tracker> provideTrackerProvider;
  private MembersInjector<HostActivity> hostActivityMembersInjector;
  private MembersInjector<NewsFragment> newsFragmentMembersInjector;
  private MembersInjector<SignUp3Fragment> signUp3FragmentMembersInjector;
  private MembersInjector<MenuFragment> menuFragmentMembersInjector;
  private Provider<LoginApi> provideLoginApiProvider;
  private MembersInjector<LoginRootFragment> loginRootFragmentMembersInjector;
  private MembersInjector<LoginForgotFragment> loginForgotFragmentMembersInjector;
  private MembersInjector<LoginEmailFragment> loginEmailFragmentMembersInjector;
  /**
   * Scoped thick Transformation; only SignUp2Fragment receives it.
   */
  private Provider<Transformation> provideThickProvider;
  private MembersInjector<SignUp2Fragment> signUp2FragmentMembersInjector;
  private MembersInjector<SignUp4Fragment> signUp4FragmentMembersInjector;
  private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;
  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;
  private MembersInjector<SignUp1Fragment> signUp1FragmentMembersInjector;
  private MembersInjector<ChartsFragment> chartsFragmentMembersInjector;
  /**
   * Scoped search API shared by SearchFragment, SearchModelFragment and SelectSongFragment.
   */
  private Provider<SearchApi> provideSearchApiProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private MembersInjector<SearchModelFragment> searchModelFragmentMembersInjector;
  private MembersInjector<DialogMessagesFragment> dialogMessagesFragmentMembersInjector;
  private MembersInjector<DialogsFragment> dialogsFragmentMembersInjector;
  private MembersInjector<UserListFragment> userListFragmentMembersInjector;
  private MembersInjector<ArticleFragment> articleFragmentMembersInjector;
  private MembersInjector<ArtistFragment> artistFragmentMembersInjector;
  private MembersInjector<AwardFragment> awardFragmentMembersInjector;
  private MembersInjector<RadioFragment> radioFragmentMembersInjector;
  private MembersInjector<PlayerFragment> playerFragmentMembersInjector;
  private MembersInjector<ReviewFragment> reviewFragmentMembersInjector;
  private MembersInjector<SongFragment> songFragmentMembersInjector;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  /**
   * Scoped chat room API; only ChatRoomMessagesFragment receives it.
   */
  private Provider<ChatRoomApi> provideChatRoomApiProvider;
  private MembersInjector<ChatRoomMessagesFragment> chatRoomMessagesFragmentMembersInjector;
  private MembersInjector<SelectSongFragment> selectSongFragmentMembersInjector;
  private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ChangeEmailFragment> changeEmailFragmentMembersInjector;
  private MembersInjector<ChangePasswordFragment> changePasswordFragmentMembersInjector;
  private MembersInjector<SocialSettingsFragment> socialSettingsFragmentMembersInjector;
  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;
  private MembersInjector<PodcastFragment> podcastFragmentMembersInjector;
  private MembersInjector<PodcastEpisodeFragment> podcastEpisodeFragmentMembersInjector;

  /**
   * Reachable only from Builder.build(), which has already checked the module, so every factory
   * below receives a non-null module.
   */
  private DaggerDaggerInjector(Builder builder) {  
    // Evaluated only when assertions are enabled; the sole caller, build(), always passes its own
    // builder.
    assert builder != null;
    // initialize must run first: initialize1 passes fields such as providePicassoProvider,
    // provideRoundCornersProvider, providePersistenceProvider and provideRadioStationsProvider
    // that only initialize assigns, so swapping the two calls would hand null providers to those
    // injectors.
    initialize(builder);
    initialize1(builder);
  }
  
  /**
   * Returns a fresh Builder; each component built from one has its own set of scoped instances, so
   * two components never share a client or player.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Every line reads only fields set on earlier lines, because each create call captures the
   * current field value instead of looking it up later; moving a line above one of its inputs
   * would capture null and fail only when that provider is first used.
   */
  private void initialize(final Builder builder) {  
    // Left unscoped; scoping is applied per consumer below, so whatever the module returns for the
    // context is fetched on each get.
    this.provideContextProvider = HitsterObjectGraph_ProvideContextFactory.create(builder.hitsterObjectGraph);
    // ScopedProvider keeps the first value: the first get builds the File, and every later get
    // from any consumer returns that same object.
    this.fileProvider = ScopedProvider.create(HitsterObjectGraph_FileFactory.create(builder.hitsterObjectGraph, provideContextProvider));
    // Needs both the context and the File, so both providers above must already be set.
    this.provideHttpClientProvider = ScopedProvider.create(HitsterObjectGraph_ProvideHttpClientFactory.create(builder.hitsterObjectGraph, provideContextProvider, fileProvider));
    // The Retrofit Client wraps the shared OkHttpClient provider, which is why the HTTP client is
    // assigned first.
    this.provideClientProvider = ScopedProvider.create(HitsterObjectGraph_ProvideClientFactory.create(builder.hitsterObjectGraph, provideHttpClientProvider));
    this.provideDateFormatProvider = ScopedProvider.create(HitsterObjectGraph_ProvideDateFormatFactory.create(builder.hitsterObjectGraph));
    this.provideObjectMapperProvider = ScopedProvider.create(HitsterObjectGraph_ProvideObjectMapperFactory.create(builder.hitsterObjectGraph, provideDateFormatProvider));
    // The converter and Persistence both read the same scoped ObjectMapper, so Retrofit parsing
    // and stored data go through one mapper instance.
    this.provideConverterProvider = ScopedProvider.create(HitsterObjectGraph_ProvideConverterFactory.create(builder.hitsterObjectGraph, provideObjectMapperProvider));
    this.provideLogProvider = ScopedProvider.create(HitsterObjectGraph_ProvideLogFactory.create(builder.hitsterObjectGraph));
    this.provideLogLevelProvider = ScopedProvider.create(HitsterObjectGraph_ProvideLogLevelFactory.create(builder.hitsterObjectGraph));
    // Combines the client, converter, log and log level providers; because the result is not
    // scoped, the RestAdapter and the Ok API each request a builder when they are first built.
    this.provideBuilderProvider = HitsterObjectGraph_ProvideBuilderFactory.create(builder.hitsterObjectGraph, provideClientProvider, provideConverterProvider, provideLogProvider, provideLogLevelProvider);
    this.providePersistenceProvider = ScopedProvider.create(HitsterObjectGraph_ProvidePersistenceFactory.create(builder.hitsterObjectGraph, provideContextProvider, provideObjectMapperProvider));
    // Scoped, so the first API provider to be used builds the RestAdapter and every later API
    // provider reuses it.
    this.provideHitsterAdapterProvider = ScopedProvider.create(HitsterObjectGraph_ProvideHitsterAdapterFactory.create(builder.hitsterObjectGraph, provideBuilderProvider, providePersistenceProvider));
    // Each API provider like this one is scoped on its own, so a given API interface is created
    // once and then shared by all its consumers.
    this.provideReviewsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideReviewsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.provideUsersApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideUsersApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // Needs Persistence and the users API, both set above, which is why it comes after them.
    this.provideRxCurrentUserLoaderProvider = ScopedProvider.create(HitsterObjectGraph_ProvideRxCurrentUserLoaderFactory.create(builder.hitsterObjectGraph, providePersistenceProvider, provideUsersApiProvider));
    // RxReviewEvents receives the reviews API, Persistence and the current-user loader.
    this.rxReviewEventsMembersInjector = RxReviewEvents_MembersInjector.create(provideReviewsApiProvider, providePersistenceProvider, provideRxCurrentUserLoaderProvider);
    this.provideHitsterApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideHitsterApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // The noOp() first argument is the injector for inherited members, so only the HitsterApi
    // provider contributes to RxSharer.
    this.rxSharerMembersInjector = RxSharer_MembersInjector.create(noOp(), provideHitsterApiProvider);
    // Unscoped AudioManager: the music player, PlayerService and PlayerFragment each trigger their
    // own get on the factory.
    this.provideAudioManagerProvider = HitsterObjectGraph_ProvideAudioManagerFactory.create(builder.hitsterObjectGraph, provideContextProvider);
    // The music player is scoped even though its AudioManager input is not, so the one MusicPlayer
    // keeps whatever AudioManager it got on its first build.
    this.rxMediaPlayerProvider = ScopedProvider.create(HitsterObjectGraph_RxMediaPlayerFactory.create(builder.hitsterObjectGraph, provideAudioManagerProvider));
    this.provideRadioApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideRadioApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.providePodcastsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvidePodcastsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.proivdePodcastPersiterProvider = ScopedProvider.create(HitsterObjectGraph_ProivdePodcastPersiterFactory.create(builder.hitsterObjectGraph, provideContextProvider));
    // Needs the music player, radio API, podcasts API and podcast persister, all set above; the
    // player is built the first time any of its consumers is injected.
    this.provideRadioStationsProvider = ScopedProvider.create(HitsterObjectGraph_ProvideRadioStationsFactory.create(builder.hitsterObjectGraph, rxMediaPlayerProvider, provideRadioApiProvider, providePodcastsApiProvider, proivdePodcastPersiterProvider));
    // The media buttons receiver only gets the RadioPlayer, so button presses act on the same
    // player the UI uses.
    this.mediaButtonsReceiverMembersInjector = MediaButtonsReceiver_MembersInjector.create(noOp(), provideRadioStationsProvider);
    // Scoped Picasso built on the shared OkHttpClient; nearly every view holder below takes it, so
    // they share one image cache and loader.
    this.providePicassoProvider = ScopedProvider.create(HitsterObjectGraph_ProvidePicassoFactory.create(builder.hitsterObjectGraph, provideContextProvider, provideHttpClientProvider));
    // Scoped bitmap loader built on Picasso, used by GCMIntentService and PlayerService.
    this.provideImageBitmapLoaderProvider = ScopedProvider.create(HitsterObjectGraph_ProvideImageBitmapLoaderFactory.create(builder.hitsterObjectGraph, providePicassoProvider));
    this.provideSongsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideSongsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.provideNewsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideNewsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // GCMIntentService gets the users, songs and news APIs plus the bitmap loader.
    this.gCMIntentServiceMembersInjector = GCMIntentService_MembersInjector.create(noOp(), provideUsersApiProvider, provideImageBitmapLoaderProvider, provideSongsApiProvider, provideNewsApiProvider);
    // PlayerService gets the bitmap loader, the AudioManager and the RadioPlayer, sharing the
    // player with the fragments and holders.
    this.playerServiceMembersInjector = PlayerService_MembersInjector.create(noOp(), provideImageBitmapLoaderProvider, provideAudioManagerProvider, provideRadioStationsProvider);
    // The Facebook, VK and Twitter sign-in modules each receive only Persistence.
    this.signinFacebookModuleMembersInjector = SigninFacebookModule_MembersInjector.create(noOp(), providePersistenceProvider);
    this.provideGoogleApiClientProvider = ScopedProvider.create(HitsterObjectGraph_ProvideGoogleApiClientFactory.create(builder.hitsterObjectGraph, provideContextProvider));
    this.signinGoogleModuleMembersInjector = SigninGoogleModule_MembersInjector.create(noOp(), provideGoogleApiClientProvider);
    this.provideCommentsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideCommentsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.loadCommentsModuleMembersInjector = LoadCommentsModule_MembersInjector.create(noOp(), provideCommentsApiProvider);
    this.provideCallerProvider = ScopedProvider.create(HitsterObjectGraph_ProvideCallerFactory.create(builder.hitsterObjectGraph, fileProvider));
    this.provideRxLastFmProvider = HitsterObjectGraph_ProvideRxLastFmFactory.create(builder.hitsterObjectGraph, provideContextProvider, provideCallerProvider);
    // The Last.fm sign-in gets the unscoped RxLastFm provider and Persistence.
    this.signinLastFmModuleMembersInjector = SigninLastFmModule_MembersInjector.create(noOp(), provideRxLastFmProvider, providePersistenceProvider);
    this.provideCookieManagerProvider = HitsterObjectGraph_ProvideCookieManagerFactory.create(builder.hitsterObjectGraph, provideContextProvider);
    this.provideOdnoklassnikiApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideOdnoklassnikiApiFactory.create(builder.hitsterObjectGraph, provideContextProvider, provideBuilderProvider, providePersistenceProvider));
    // The Ok sign-in needs Persistence, the unscoped CookieManager and the scoped Ok API, so all
    // three are assigned before this line.
    this.signinOkModuleMembersInjector = SigninOkModule_MembersInjector.create(noOp(), providePersistenceProvider, provideCookieManagerProvider, provideOdnoklassnikiApiProvider);
    this.commentActionsModuleMembersInjector = CommentActionsModule_MembersInjector.create(noOp(), provideCommentsApiProvider);
    this.signinVKModuleMembersInjector = SigninVKModule_MembersInjector.create(noOp(), providePersistenceProvider);
    this.provideCircleTransformProvider = ScopedProvider.create(HitsterObjectGraph_ProvideCircleTransformFactory.create(builder.hitsterObjectGraph));
    // DrawerUserModule takes five providers: Picasso with the circle transform, the current-user
    // loader, Persistence and the users API.
    this.drawerUserModuleMembersInjector = DrawerUserModule_MembersInjector.create(noOp(), providePicassoProvider, provideCircleTransformProvider, provideRxCurrentUserLoaderProvider, providePersistenceProvider, provideUsersApiProvider);
    this.provideRoundCornersProvider = ScopedProvider.create(HitsterObjectGraph_ProvideRoundCornersFactory.create(builder.hitsterObjectGraph));
    this.provideGenresApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideGenresApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // SongHeaderHolder pairs Picasso with the round-corners transform and also gets the genres
    // API.
    this.songHeaderHolderMembersInjector = SongHeaderHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider, provideGenresApiProvider);
    // GCMModule gets Persistence and the users API.
    this.gCMModuleMembersInjector = GCMModule_MembersInjector.create(noOp(), providePersistenceProvider, provideUsersApiProvider);
    this.signinTwitterModuleMembersInjector = SigninTwitterModule_MembersInjector.create(noOp(), providePersistenceProvider);
    // LoadReviewsModule gets the reviews, Hitster and songs APIs.
    this.loadReviewsModuleMembersInjector = LoadReviewsModule_MembersInjector.create(noOp(), provideReviewsApiProvider, provideHitsterApiProvider, provideSongsApiProvider);
    this.provideNormalProvider = ScopedProvider.create(HitsterObjectGraph_ProvideNormalFactory.create(builder.hitsterObjectGraph));
    // Dialog list rows get Picasso with the normal transform.
    this.dialogsViewHolderMembersInjector = DialogsViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideNormalProvider);
    // Created with no injector for inherited members, unlike the neighbouring holders, and with
    // four providers including the shared RadioPlayer.
    this.articleHeaderHolderMembersInjector = ArticleHeaderHolder_MembersInjector.create(providePicassoProvider, providePersistenceProvider, provideGenresApiProvider, provideRadioStationsProvider);
    this.provideDialogsApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideDialogsApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // ProfileHeaderHolder takes the dialogs API, Picasso with the circle transform, the users API
    // and Persistence, so the dialogs API provider is assigned just above it.
    this.profileHeaderHolderMembersInjector = ProfileHeaderHolder_MembersInjector.create(noOp(), provideDialogsApiProvider, providePicassoProvider, provideCircleTransformProvider, provideUsersApiProvider, providePersistenceProvider);
    // The playlist header reaches the same RadioPlayer as PlayerFragment, so playback it starts is
    // visible there.
    this.playlistHeaderHolderMembersInjector = PlaylistHeaderHolder_MembersInjector.create(noOp(), provideGenresApiProvider, provideRadioStationsProvider, providePersistenceProvider);
    this.albumHeaderHolderMembersInjector = AlbumHeaderHolder_MembersInjector.create(noOp(), providePicassoProvider, provideGenresApiProvider);
    // Episode review rows use the circle transform, like comment, review and chat text rows.
    this.podcastEpisodeReviewViewHolderMembersInjector = PodcastEpisodeReviewViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideCircleTransformProvider);
    this.relatedAlbumHolderMembersInjector = RelatedAlbumHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.articleViewHolderMembersInjector = ArticleViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideGenresApiProvider);
    this.commentViewHolderMembersInjector = CommentViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideCircleTransformProvider);
    this.urlImageViewHolderMembersInjector = UrlImageViewHolder_MembersInjector.create(noOp(), providePicassoProvider);
    // Song, artist and album rows all pair Picasso with the round-corners transform, while user
    // and notification rows get the normal one.
    this.songViewHolderMembersInjector = SongViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.artistViewHolderMembersInjector = ArtistViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.albumViewHolderMembersInjector = AlbumViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.userViewHolderMembersInjector = UserViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideNormalProvider);
    this.reviewViewHolderMembersInjector = ReviewViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideCircleTransformProvider);
    this.notificationViewHolderMembersInjector = NotificationViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideNormalProvider);
    this.awardViewHolderMembersInjector = AwardViewHolder_MembersInjector.create(noOp(), providePicassoProvider);
    this.articleMiniViewHolderMembersInjector = ArticleMiniViewHolder_MembersInjector.create(noOp(), providePicassoProvider);
    // Radio rows also get the RadioPlayer, so they can act on the same player the player screen
    // shows.
    this.radioViewHolderMembersInjector = RadioViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRadioStationsProvider, provideRoundCornersProvider);
  }

  /**
   * Continues wiring; it relies on the Picasso, transform, Persistence, API and RadioPlayer
   * providers that initialize has already stored.
   */
  private void initialize1(final Builder builder) {  
    this.favoriteViewHolderMembersInjector = FavoriteViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.podcastViewHolderMembersInjector = PodcastViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.relatedArtistViewHolderMembersInjector = RelatedArtistViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.dialogMessageSongViewHolderMembersInjector = DialogMessageSongViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideRoundCornersProvider);
    this.dialogViewHolderMembersInjector = DialogViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideNormalProvider);
    this.chatRoomMessageTextViewHolderMembersInjector = ChatRoomMessageTextViewHolder_MembersInjector.create(noOp(), providePicassoProvider, provideCircleTransformProvider);
    // delegatingTo reuses the text holder's injector as is, so a bot message holder receives the
    // same Picasso and circle transform members and nothing of its own.
    this.chatRoomMessageBotViewHolderMembersInjector = delegatingTo(chatRoomMessageTextViewHolderMembersInjector);
    // Created with no injector for inherited members and five providers; it shares the RadioPlayer
    // and podcast persister with the podcast fragments.
    this.podcastHeaderHolderMembersInjector = PodcastHeaderHolder_MembersInjector.create(providePicassoProvider, providePersistenceProvider, provideRadioStationsProvider, providePodcastsApiProvider, proivdePodcastPersiterProvider);
    // Episode rows get only the podcast persister and no image loader.
    this.podcastEpisodeViewHolderMembersInjector = PodcastEpisodeViewHolder_MembersInjector.create(noOp(), proivdePodcastPersiterProvider);
    this.podcastEpisodeHeaderHolderMembersInjector = PodcastEpisodeHeaderHolder_MembersInjector.create(noOp(), providePicassoProvider, proivdePodcastPersiterProvider, providePodcastsApiProvider, provideRadioStationsProvider);
    // The tracker is scoped, so analytics from HostActivity go through a single Tracker per
    // component.
    this.provideTrackerProvider = ScopedProvider.create(HitsterObjectGraph_ProvideTrackerFactory.create(builder.hitsterObjectGraph, provideContextProvider));
    // HostActivity takes seven providers: the Google client, dialogs API, tracker, Persistence,
    // podcast persister, users API and news API.
    this.hostActivityMembersInjector = HostActivity_MembersInjector.create(noOp(), provideGoogleApiClientProvider, provideDialogsApiProvider, provideTrackerProvider, providePersistenceProvider, proivdePodcastPersiterProvider, provideUsersApiProvider, provideNewsApiProvider);
    this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(noOp(), providePicassoProvider, provideNewsApiProvider);
    this.signUp3FragmentMembersInjector = SignUp3Fragment_MembersInjector.create(noOp(), provideGenresApiProvider, provideUsersApiProvider, providePersistenceProvider);
    this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(noOp(), provideDialogsApiProvider);
    // Scoped login API, shared by the login root, forgot-password and first two sign-up screens.
    this.provideLoginApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideLoginApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.loginRootFragmentMembersInjector = LoginRootFragment_MembersInjector.create(noOp(), provideLoginApiProvider, providePersistenceProvider);
    this.loginForgotFragmentMembersInjector = LoginForgotFragment_MembersInjector.create(noOp(), provideLoginApiProvider);
    this.loginEmailFragmentMembersInjector = LoginEmailFragment_MembersInjector.create(noOp(), provideUsersApiProvider, providePersistenceProvider);
    this.provideThickProvider = ScopedProvider.create(HitsterObjectGraph_ProvideThickFactory.create(builder.hitsterObjectGraph));
    // SignUp2Fragment is the only consumer of the thick transform and also gets Picasso,
    // Persistence and the users API.
    this.signUp2FragmentMembersInjector = SignUp2Fragment_MembersInjector.create(noOp(), providePicassoProvider, provideThickProvider, providePersistenceProvider, provideUsersApiProvider);
    this.signUp4FragmentMembersInjector = SignUp4Fragment_MembersInjector.create(noOp(), provideUsersApiProvider, providePersistenceProvider);
    this.notificationsFragmentMembersInjector = NotificationsFragment_MembersInjector.create(noOp(), provideUsersApiProvider);
    this.signUpFragmentMembersInjector = SignUpFragment_MembersInjector.create(noOp(), provideLoginApiProvider, providePersistenceProvider);
    // SignUpFragment and SignUp1Fragment receive the same two providers, login API and
    // Persistence.
    this.signUp1FragmentMembersInjector = SignUp1Fragment_MembersInjector.create(noOp(), provideLoginApiProvider, providePersistenceProvider);
    this.chartsFragmentMembersInjector = ChartsFragment_MembersInjector.create(noOp(), provideSongsApiProvider);
    this.provideSearchApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideSearchApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(noOp(), provideSearchApiProvider);
    this.searchModelFragmentMembersInjector = SearchModelFragment_MembersInjector.create(noOp(), provideSearchApiProvider);
    // Receives the ObjectMapper directly, the same instance the Retrofit converter uses.
    this.dialogMessagesFragmentMembersInjector = DialogMessagesFragment_MembersInjector.create(noOp(), provideDialogsApiProvider, providePersistenceProvider, provideObjectMapperProvider);
    this.dialogsFragmentMembersInjector = DialogsFragment_MembersInjector.create(noOp(), provideDialogsApiProvider, providePersistenceProvider);
    this.userListFragmentMembersInjector = UserListFragment_MembersInjector.create(noOp(), provideUsersApiProvider);
    this.articleFragmentMembersInjector = ArticleFragment_MembersInjector.create(noOp(), providePicassoProvider, provideHitsterApiProvider, provideCommentsApiProvider);
    this.artistFragmentMembersInjector = ArtistFragment_MembersInjector.create(noOp(), provideHitsterApiProvider, providePicassoProvider, provideGenresApiProvider);
    this.awardFragmentMembersInjector = AwardFragment_MembersInjector.create(noOp(), providePicassoProvider);
    this.radioFragmentMembersInjector = RadioFragment_MembersInjector.create(noOp(), provideRadioApiProvider, providePicassoProvider, provideRadioStationsProvider);
    // PlayerFragment takes eight providers: RadioPlayer, Persistence, AudioManager, Picasso,
    // radio, genres and podcasts APIs, and the podcast persister.
    this.playerFragmentMembersInjector = PlayerFragment_MembersInjector.create(noOp(), provideRadioStationsProvider, providePersistenceProvider, provideAudioManagerProvider, providePicassoProvider, provideRadioApiProvider, provideGenresApiProvider, providePodcastsApiProvider, proivdePodcastPersiterProvider);
    this.reviewFragmentMembersInjector = ReviewFragment_MembersInjector.create(noOp(), provideReviewsApiProvider, providePodcastsApiProvider, providePersistenceProvider);
    this.songFragmentMembersInjector = SongFragment_MembersInjector.create(noOp(), provideSongsApiProvider);
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(noOp(), provideUsersApiProvider);
    this.provideChatRoomApiProvider = ScopedProvider.create(HitsterObjectGraph_ProvideChatRoomApiFactory.create(builder.hitsterObjectGraph, provideHitsterAdapterProvider));
    // The chat room screen gets the chat room API, Persistence, the shared ObjectMapper and the
    // radio API.
    this.chatRoomMessagesFragmentMembersInjector = ChatRoomMessagesFragment_MembersInjector.create(noOp(), provideChatRoomApiProvider, providePersistenceProvider, provideObjectMapperProvider, provideRadioApiProvider);
    this.selectSongFragmentMembersInjector = SelectSongFragment_MembersInjector.create(noOp(), provideSearchApiProvider);
    // EditProfileFragment receives both the normal and the round-corners transforms alongside
    // Picasso, Persistence and the users API.
    this.editProfileFragmentMembersInjector = EditProfileFragment_MembersInjector.create(noOp(), providePersistenceProvider, providePicassoProvider, provideNormalProvider, provideUsersApiProvider, provideRoundCornersProvider);
    // SettingsFragment gets the same scoped GoogleApiClient as HostActivity and a CookieManager
    // from the unscoped provider.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(noOp(), provideUsersApiProvider, providePersistenceProvider, provideGoogleApiClientProvider, provideCookieManagerProvider);
    this.changeEmailFragmentMembersInjector = ChangeEmailFragment_MembersInjector.create(noOp(), providePersistenceProvider, provideUsersApiProvider);
    this.changePasswordFragmentMembersInjector = ChangePasswordFragment_MembersInjector.create(noOp(), providePersistenceProvider, provideUsersApiProvider);
    this.socialSettingsFragmentMembersInjector = SocialSettingsFragment_MembersInjector.create(noOp(), provideUsersApiProvider);
    // The notification settings screen also takes the shared ObjectMapper directly.
    this.notificationSettingsFragmentMembersInjector = NotificationSettingsFragment_MembersInjector.create(noOp(), providePersistenceProvider, provideUsersApiProvider, provideObjectMapperProvider);
    // The podcast and episode fragments take the same three providers, in different argument
    // orders.
    this.podcastFragmentMembersInjector = PodcastFragment_MembersInjector.create(noOp(), providePodcastsApiProvider, proivdePodcastPersiterProvider, provideRadioStationsProvider);
    this.podcastEpisodeFragmentMembersInjector = PodcastEpisodeFragment_MembersInjector.create(noOp(), proivdePodcastPersiterProvider, providePodcastsApiProvider, provideRadioStationsProvider);
  }

  /**
   * Each overload delegates to the injector stored for its exact parameter type; the call writes
   * the shared instances into the object and returns nothing, so it has to run before the object
   * reads those members.
   */
  @Override
  public void inject(RxReviewEvents object) {
    rxReviewEventsMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(RxSharer object) {
    rxSharerMembersInjector.injectMembers(object);
  }

  /**
   * The receiver only gains the RadioPlayer; calling this again replaces the member with the same
   * scoped instance.
   */
  @Override
  public void inject(MediaButtonsReceiver object) {
    mediaButtonsReceiverMembersInjector.injectMembers(object);
  }

  /**
   * Fills the service with the users, songs and news APIs and the bitmap loader.
   */
  @Override
  public void inject(GCMIntentService object) {
    gCMIntentServiceMembersInjector.injectMembers(object);
  }

  /**
   * After this call PlayerService and PlayerFragment hold the same RadioPlayer, since both
   * injectors read one scoped provider.
   */
  @Override
  public void inject(PlayerService object) {
    playerServiceMembersInjector.injectMembers(object);
  }

  /**
   * Nothing is written: the no-op injector leaves the RadioPlayer untouched; the player's own
   * dependencies come from the module factory through the scoped provider, not from this method.
   */
  @Override
  public void inject(RadioPlayer object) {
    noOp().injectMembers(object);
  }

  @Override
  public void inject(SigninFacebookModule object) {
    signinFacebookModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SigninGoogleModule object) {
    signinGoogleModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoadCommentsModule object) {
    loadCommentsModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SigninLastFmModule object) {
    signinLastFmModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SigninOkModule object) {
    signinOkModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(CommentActionsModule object) {
    commentActionsModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SigninVKModule object) {
    signinVKModuleMembersInjector.injectMembers(object);
  }

  /**
   * Fills the drawer module with Picasso, the circle transform, the current-user loader,
   * Persistence and the users API.
   */
  @Override
  public void inject(DrawerUserModule object) {
    drawerUserModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SongHeaderHolder object) {
    songHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(GCMModule object) {
    gCMModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SigninTwitterModule object) {
    signinTwitterModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoadReviewsModule object) {
    loadReviewsModuleMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(DialogsViewHolder object) {
    dialogsViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ArticleHeaderHolder object) {
    articleHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ProfileHeaderHolder object) {
    profileHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PlaylistHeaderHolder object) {
    playlistHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(AlbumHeaderHolder object) {
    albumHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastEpisodeReviewViewHolder object) {
    podcastEpisodeReviewViewHolderMembersInjector.injectMembers(object);
  }

  /**
   * The no-op injector writes nothing into this holder; the overload is declared by
   * DaggerInjector.
   */
  @Override
  public void inject(NotificationSongViewHolder object) {
    noOp().injectMembers(object);
  }

  /**
   * Also a no-op; no other injector reaches these dialog message holders through this method.
   */
  @Override
  public void inject(DialogMessageViewHolder object) {
    noOp().injectMembers(object);
  }

  /**
   * Also a no-op; the holder is returned to its caller unchanged.
   */
  @Override
  public void inject(DialogMessageTextViewHolder object) {
    noOp().injectMembers(object);
  }

  @Override
  public void inject(RelatedAlbumHolder object) {
    relatedAlbumHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ArticleViewHolder object) {
    articleViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(CommentViewHolder object) {
    commentViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(UrlImageViewHolder object) {
    urlImageViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SongViewHolder object) {
    songViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ArtistViewHolder object) {
    artistViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(AlbumViewHolder object) {
    albumViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(UserViewHolder object) {
    userViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ReviewViewHolder object) {
    reviewViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(NotificationViewHolder object) {
    notificationViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(AwardViewHolder object) {
    awardViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ArticleMiniViewHolder object) {
    articleMiniViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(RadioViewHolder object) {
    radioViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(FavoriteViewHolder object) {
    favoriteViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastViewHolder object) {
    podcastViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(RelatedArtistViewHolder object) {
    relatedArtistViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(DialogMessageSongViewHolder object) {
    dialogMessageSongViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(DialogViewHolder object) {
    dialogViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChatRoomMessageTextViewHolder object) {
    chatRoomMessageTextViewHolderMembersInjector.injectMembers(object);
  }

  /**
   * Runs the text holder's injector on the bot holder, filling the same Picasso and circle
   * transform members.
   */
  @Override
  public void inject(ChatRoomMessageBotViewHolder object) {
    chatRoomMessageBotViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastHeaderHolder object) {
    podcastHeaderHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastEpisodeViewHolder object) {
    podcastEpisodeViewHolderMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastEpisodeHeaderHolder object) {
    podcastEpisodeHeaderHolderMembersInjector.injectMembers(object);
  }

  /**
   * The podcast footer gets nothing from this no-op call.
   */
  @Override
  public void inject(PodcastFooterHolder object) {
    noOp().injectMembers(object);
  }

  /**
   * WebViewActivity gets nothing from this no-op call.
   */
  @Override
  public void inject(WebViewActivity object) {
    noOp().injectMembers(object);
  }

  /**
   * Fills HostActivity from seven providers, including the only Tracker consumer here.
   */
  @Override
  public void inject(HostActivity object) {
    hostActivityMembersInjector.injectMembers(object);
  }

  /**
   * Overloads are chosen by the argument's compile-time type, so passing a subclass through a
   * BaseFragment reference lands here and injects nothing; callers must call inject with the
   * concrete fragment type.
   */
  @Override
  public void inject(BaseFragment object) {
    noOp().injectMembers(object);
  }

  @Override
  public void inject(NewsFragment object) {
    newsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SignUp3Fragment object) {
    signUp3FragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(MenuFragment object) {
    menuFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoginRootFragment object) {
    loginRootFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoginForgotFragment object) {
    loginForgotFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(LoginEmailFragment object) {
    loginEmailFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SignUp2Fragment object) {
    signUp2FragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SignUp4Fragment object) {
    signUp4FragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(NotificationsFragment object) {
    notificationsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SignUpFragment object) {
    signUpFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SignUp1Fragment object) {
    signUp1FragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChartsFragment object) {
    chartsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchFragment object) {
    searchFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SearchModelFragment object) {
    searchModelFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(DialogMessagesFragment object) {
    dialogMessagesFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(DialogsFragment object) {
    dialogsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(UserListFragment object) {
    userListFragmentMembersInjector.injectMembers(object);
  }

  /**
   * AlbumFragment itself receives nothing, while the album rows and album header it shows are
   * filled by their own injectors.
   */
  @Override
  public void inject(AlbumFragment object) {
    noOp().injectMembers(object);
  }

  @Override
  public void inject(ArticleFragment object) {
    articleFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ArtistFragment object) {
    artistFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(AwardFragment object) {
    awardFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(RadioFragment object) {
    radioFragmentMembersInjector.injectMembers(object);
  }

  /**
   * Fills PlayerFragment from eight providers; the RadioPlayer it gets is the same one the service
   * and media buttons receiver use.
   */
  @Override
  public void inject(PlayerFragment object) {
    playerFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ReviewFragment object) {
    reviewFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SongFragment object) {
    songFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ProfileFragment object) {
    profileFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChatRoomMessagesFragment object) {
    chatRoomMessagesFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SelectSongFragment object) {
    selectSongFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(EditProfileFragment object) {
    editProfileFragmentMembersInjector.injectMembers(object);
  }

  /**
   * Fills SettingsFragment with the users API, Persistence, the shared GoogleApiClient and a
   * CookieManager.
   */
  @Override
  public void inject(SettingsFragment object) {
    settingsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChangeEmailFragment object) {
    changeEmailFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(ChangePasswordFragment object) {
    changePasswordFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(SocialSettingsFragment object) {
    socialSettingsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(NotificationSettingsFragment object) {
    notificationSettingsFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastFragment object) {
    podcastFragmentMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(PodcastEpisodeFragment object) {
    podcastEpisodeFragmentMembersInjector.injectMembers(object);
  }

  /**
   * Collects the single required module; build() refuses to run without it.
   */
  public static final class Builder {
    /**
     * Stays null until hitsterObjectGraph(...) is called with a non-null value.
     */
    private HitsterObjectGraph hitsterObjectGraph;
    
    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {  
    }
    
    /**
     * Each call constructs a new component: building twice from one builder gives two independent
     * components whose scoped providers each create their own objects, for example two
     * OkHttpClients and two RadioPlayers.
     */
    public DaggerInjector build() {  
      // Checking here, before any provider is wired, means no factory is ever created with a null
      // module.
      if (hitsterObjectGraph == null) {  
        throw new IllegalStateException("hitsterObjectGraph must be set");
      }
      return new DaggerDaggerInjector(this);
    }
    
    /**
     * Rejects null at once with a NullPointerException naming the parameter; a second call
     * replaces the module set by the first, and returning this allows chained calls.
     */
    public Builder hitsterObjectGraph(HitsterObjectGraph hitsterObjectGraph) {  
      if (hitsterObjectGraph == null) {  
        throw new NullPointerException("hitsterObjectGraph");
      }
      this.hitsterObjectGraph = hitsterObjectGraph;
      return this;
    }
  }
}
