/*
 * Checks that TripleDesCipher gives back the original text, non-ASCII character included, and that
 * decrypt throws on text that is not its output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TripleDesCipherTest {

    @Test
    void decryptsWhatItEncrypted() throws Exception {
        // é and @ check that a non-ASCII letter and a symbol survive both directions.
        String encrypted = TripleDesCipher.encrypt("s\u00e9cret p@ss");
        assertNotEquals("s\u00e9cret p@ss", encrypted);
        assertEquals("s\u00e9cret p@ss", TripleDesCipher.decrypt(encrypted));
    }

    @Test
    void rejectsWrongText() {
        // Not Base64, and Base64 whose length is no multiple of the 8-byte block.
        assertThrows(Exception.class, () -> TripleDesCipher.decrypt("not encrypted!"));
        assertThrows(Exception.class, () -> TripleDesCipher.decrypt("AAAAAA=="));
    }
}
