/*
 * Adapts the module's provideChatRoomApi method to Factory<ChatRoomApi>: get() pulls a RestAdapter
 * from builderProvider and passes it to the module, which produces the ChatRoomApi.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.ChatRoomApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies ChatRoomApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideChatRoomApiFactory implements Factory<ChatRoomApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> builderProvider;

  public HitsterObjectGraph_ProvideChatRoomApiFactory(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  /**
   * The RestAdapter is obtained before the module runs, so a failure while supplying it stops the
   * call first. A null ChatRoomApi throws NullPointerException, and no instance is kept for later
   * calls.
   */
  @Override public ChatRoomApi get() {  
    ChatRoomApi result = module.provideChatRoomApi(builderProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ChatRoomApi> create(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    return new HitsterObjectGraph_ProvideChatRoomApiFactory(module, builderProvider);
  }
}
