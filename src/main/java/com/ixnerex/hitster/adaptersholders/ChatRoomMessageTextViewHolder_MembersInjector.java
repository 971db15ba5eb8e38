/*
 * Fills a ChatRoomMessageTextViewHolder's two lazy fields after handing DrawingViewHolder's fields
 * to the supertype injector. create and the constructor only keep the supertype injector and the
 * Picasso and Transformation providers. They assert each is non-null when assertions are enabled.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.ChatRoomMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChatRoomMessageTextViewHolder_MembersInjector implements MembersInjector<ChatRoomMessageTextViewHolder> {
  private final MembersInjector<DrawingViewHolder<ChatRoomMessage>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformLazyProvider;

  public ChatRoomMessageTextViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<ChatRoomMessage>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformLazyProvider != null;
    this.transformLazyProvider = transformLazyProvider;
  }

  @Override
  public void injectMembers(ChatRoomMessageTextViewHolder instance) {  
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the lazy fields of this class.
    supertypeInjector.injectMembers(instance);
    // Each holder gets its own DoubleCheckLazy. The provider runs on the first get and that object
    // is returned on every later get, so nothing resolves until draw first needs it.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformLazy = DoubleCheckLazy.create(transformLazyProvider);
  }

  public static MembersInjector<ChatRoomMessageTextViewHolder> create(
      MembersInjector<DrawingViewHolder<ChatRoomMessage>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformLazyProvider) {  
      return new ChatRoomMessageTextViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformLazyProvider);
  }
}
