/*
 * Supplies the message view held by a MessageModule on each request; get delegates to provide, and
 * create wraps the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageViewFactory implements Factory<MessageContract.MessageView> {
  private final MessageModule module;

  public MessageViewFactory(MessageModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.MessageView get() {
    return provide();
  }

  /**
   * Not cached: module.getView is read every time, and null makes checkNotNull throw
   * NullPointerException.
   */
  public MessageContract.MessageView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageViewFactory create(MessageModule module) {
    return new MessageViewFactory(module);
  }
}
