package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Writes named field values.
 */
public interface b_2 {

  /**
   * Each method returns a b_2 so that field writes can be chained.
   */
  @NonNull
  b_2 a(@NonNull String fieldName, boolean value) throws IOException;

  @NonNull
  b_2 b(@NonNull String fieldName, long value) throws IOException;

  @NonNull
  b_2 c(@NonNull String fieldName, int value) throws IOException;

  @NonNull
  b_2 f(@NonNull String fieldName, @Nullable Object value) throws IOException;
}
