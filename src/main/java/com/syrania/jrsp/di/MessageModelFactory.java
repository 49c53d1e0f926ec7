/*
 * Converts the MessageModel supplied by a provider into the MessageContract model via
 * MessageModule.provideModel. MessageComponent wraps this factory in DoubleCheck, so there provide
 * runs once per component; unwrapped, every get repeats it.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.MessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a MessageModel on each get and returns it as MessageModel.
 */
public final class MessageModelFactory implements Factory<MessageContract.MessageModel> {
  private final MessageModule module;

  /**
   * In MessageComponent this is itself a DoubleCheck over the concrete model, so repeated calls
   * yield one instance.
   */
  private final Provider<MessageModel> provider;

  public MessageModelFactory(MessageModule module, Provider<MessageModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageContract.MessageModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public MessageContract.MessageModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument checks; nulls fail later, at get.
   */
  public static MessageModelFactory create(
      MessageModule module, Provider<MessageModel> provider) {
    return new MessageModelFactory(module, provider);
  }
}
