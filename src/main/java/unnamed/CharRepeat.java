package unnamed;

/**
Text given as is, or as a character repeated a number of times.
*/
final class CharRepeat {
   public char fillChar = 0;
   public int count = 0;
   public String text = null;

   public CharRepeat(char c, int repeatCount) {
      this.fillChar = c;
      this.count = repeatCount;
   }

   public CharRepeat(String s) {
      this.text = s;
   }

   @Override
   public final String toString() {
      // A zero fillChar selects text mode, so '\0' cannot be repeated. ('-', 3) gives "---", and
      // count <= 0 gives "".
      if (fillChar == 0) {
         return text;
      }
      StringBuilder buff = new StringBuilder(count);
      for (int i = 1; i <= count; i++)
         buff.append(fillChar);
      return buff.toString();
   }
}
