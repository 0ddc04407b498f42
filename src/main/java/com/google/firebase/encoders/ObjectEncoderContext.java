package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Writes named field values.
 */
public interface ObjectEncoderContext {

  /**
   * Each method returns an ObjectEncoderContext so that field writes can be chained.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull String fieldName, boolean value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull String fieldName, long value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull String fieldName, int value) throws IOException;

  /**
   * This is the only overload that accepts null; boolean, long and int values go through their
   * primitive overloads without boxing.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull String fieldName, @Nullable Object value) throws IOException;
}
