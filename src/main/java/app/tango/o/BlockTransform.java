package app.tango.o;

public class BlockTransform {

  /**
   * key must hold at least rounds entries and at least two, since the last two are used as output
   * whitening. ret needs room for two ints and receives the halves swapped.
   */
  public static void process (int left, int right, boolean growth, int rounds, int[] key,  int[][] tables, int[] ret) {
    // The key array is reversed in place and is put back before return.
    if (!growth) // a false flag walks the key in reverse order
      reverse(key);

    for(int round = 0; round < rounds; round++) {
      int i1 = left ^ key[round];
      // Feistel step: the right half is mixed with the round output and the halves are swapped.
      // With rounds = 0, the only change is the whitening by the last two key words.
      left = right ^ round(i1, tables);

      right = i1; // swap
    }
    
    int i1 = left ^ key[key.length - 2];
    int i2 = right ^ key[key.length - 1];
    
      // The key array is reversed back, so the caller's array ends up in its original order.
      if (!growth)  // restore the key's original order
      reverse(key);

    left = i1;
    right = i2;
    ret[0] = right;
    ret[1] = left;
  }

  private static void reverse(int[] src) {
    for (int i = 0; i < src.length >> 1; ++i) {
      int a   = src[i];
      src[i]  = src[src.length-i-1];
      src[src.length-i-1] = a;  
    }
  }


  private static int round(int i, int[][] toTable) {
    
    // + binds tighter than ^, so this is ((t0 + t1) ^ t2) + t3. For example, table entries 1, 2, 4
    // and 8 give ((1 + 2) ^ 4) + 8 = 15. Each table needs 256 entries.
    return (toTable[0][(i >>> 24) & 0xff] + toTable[1][(i >>> 16) & 0xff] ^ toTable[2][(i >>> 8) & 0xff])
      + toTable[3][i & 0xff]; // mixes the four table entries picked by the input's bytes
    
    
  }

   
}
