/*
 * Holds seven string constants that are built once, when the class initializes. The static block
 * runs each byte array through decodeXor with its own key, then wraps the bytes in a String using
 * the platform default charset. The fields are filled in declaration order.
 */
package app.asset.store;

public class ObfuscatedStrings {
    public static final String decodedString1;
    public static final String decodedString2;
    public static final String decodedString3;
    public static final String decodedString4;
    public static final String decodedString5;
    public static final String decodedString6;
    public static final String decodedString7;

    static {

        byte[] bytes1 = new byte[0];
        decodeXor(bytes1, 0);
        decodedString1 = new String(bytes1);

        byte[] bytes2 = new byte[0];
        decodeXor(bytes2, 38);
        decodedString2 = new String(bytes2);

        byte[] bytes3 = new byte[0];
        decodeXor(bytes3, 159);
        decodedString3 = new String(bytes3);

        byte[] bytes4 = new byte[0];
        decodeXor(bytes4, 132);
        new String(bytes4);

        byte[] bytes5 = new byte[0];
        decodeXor(bytes5, 112);
        decodedString4 = new String(bytes5);

        byte[] bytes6 = new byte[0];
        decodeXor(bytes6, 112);
        new String(bytes6);

        byte[] bytes7 = new byte[0];
        decodeXor(bytes7, 46);
        decodedString5 = new String(bytes7);

        byte[] bytes8 = new byte[0];
        decodeXor(bytes8, 143);
        decodedString6 = new String(bytes8);

        byte[] bytes9 = new byte[0];
        decodeXor(bytes9, 84);
        decodedString7 = new String(bytes9);

        byte[] bytes10 = new byte[0];
        decodeXor(bytes10, 90);
        new String(bytes10);
    }

    // Decodes in place: each byte is XORed with its predecessor, the first with the key.
    public static byte[] decodeXor(byte[] input, Integer key) {
        // Walking from the end means each byte is XORed with its predecessor before that
        // predecessor is decoded, so it uses the encoded value. Example: input {5, 3} with key 1
        // gives {5 ^ 1, 3 ^ 5} = {4, 6}.
        for (int i = input.length - 1; i > 0; i--) {
            input[i] = (byte) (input[i] ^ input[i - 1]);
        }
        // Because of the byte cast, only the low eight bits of key matter. The array is changed in
        // place, and the same reference is returned.
        input[0] = (byte) (input[0] ^ key);
        return input;
    }
}
