/*
 * Declares a comparator that also judges item identity and content equality for pairs of list
 * items and receives notices of changed ranges.
 */
package android.support.v7.i;

import java.util.Comparator;

public final class a_2<T> {

   /**
    * Compares list items and is told about changed item ranges.
    */
   public static abstract class a_3<T> implements Comparator<T> {

      @Override
      public abstract int compare(T item1, T item2);

      public abstract boolean areItemsTheSame(T item1, T item2);

      public abstract boolean areContentsTheSame(T item1, T item2);

      public Object getChangePayload(T item1, T item2) {
         return null;
      }

      /**
       * Drops the payload and forwards to the two-argument onChanged, so subclasses that ignore
       * payloads implement only that one.
       */
      public void onChanged(int index, int total, Object payload) {
         this.onChanged(index, total);
      }

      public abstract void onChanged(int index, int total);
   }
}
