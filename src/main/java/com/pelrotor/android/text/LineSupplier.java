/*
 * Reads the next line from the reader each time it is invoked, stores it in the shared reference
 * cell and returns it, so a loop can test and keep the latest line in one step; null marks end of
 * input.
 */
package com.pelrotor.android.text;

import java.io.BufferedReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LineSupplier extends Lambda implements Function0 {
   public final Ref.ObjectRef line;
   public final BufferedReader reader;

   public LineSupplier(Ref.ObjectRef line, BufferedReader reader) {
      super(0);
      this.line = line;
      this.reader = reader;
   }

   @Override
   public final Object invoke() {
      try {
         line.element = reader.readLine();
         return this.line.element;
      } catch (Throwable thrown) {
         // Rethrows anything readLine throws, including a checked IOException, without wrapping
         // it; the erased generic cast lets a checked exception leave invoke, which declares none.
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
