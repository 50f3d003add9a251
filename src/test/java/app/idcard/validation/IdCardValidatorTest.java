package app.idcard.validation;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The validator's patterns and answers are hidden strings: answers are compared by the same calls.
@RunWith(RobolectricTestRunner.class)
public class IdCardValidatorTest {

    @Test
    public void refusesNumbersOfWrongLengthOrForm() {
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 209), IdCardValidator.validateIdCard(""));
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 209), IdCardValidator.validateIdCard("1101051990"));
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 51), IdCardValidator.validateIdCard("11010519900307123X"));
    }
}
