package miterio;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * No reader of flag values is in place here: each flag gives its default.
 */
public class FlagTest {

    @Test
    public void withoutReaderEachFlagGivesItsDefault() {
        assertEquals(Integer.valueOf(3), Flag.ofInteger("int_flag", 3).get());
        assertEquals(Long.valueOf(4L), Flag.ofLong("long_flag", 4L).get());
        assertEquals("five", Flag.ofString("string_flag", "five").get());
    }
}
