package keyindex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrefixIndex {
   // Number of leading bytes used as the lookup key
   private static final int PREFIX_LENGTH = 5;
   public static final h2.a_2 EMPTY_KEY;
   public final HashMap index;

   public PrefixIndex(HashMap index) {
      this.index = index;
   }

   // Entries stored under the input's prefix, followed by those stored under the empty key
   public final Iterable lookup(byte[] bytes) {
      List prefixMatches;
      // Only inputs of at least PREFIX_LENGTH bytes get a prefix lookup; shorter inputs only ever
      // see the entries stored under EMPTY_KEY.
      if (bytes.length >= PREFIX_LENGTH) {
         int length = PREFIX_LENGTH;
         if (PREFIX_LENGTH > bytes.length) {
            length = bytes.length;
         }

         prefixMatches = (List)this.index.get(new h2.a_2(bytes, length));
      } else {
         prefixMatches = null;
      }

      List emptyKeyMatches = (List)this.index.get(EMPTY_KEY);
      if (prefixMatches == null && emptyKeyMatches == null) {
         // When neither key matches, a new empty list is returned, never null.
         return new ArrayList();
      } else if (prefixMatches == null) {
         return emptyKeyMatches;
      } else {
         // When both keys have entries, they are concatenated with the prefix matches first.
         return emptyKeyMatches == null ? prefixMatches : new ConcatenatedIterable(prefixMatches, emptyKeyMatches);
      }
   }

   static {
      EMPTY_KEY = h2.a_2.a(new byte[0]);
   }
}
