package com.dalrolio.chatservice.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the chat's sensitive words, listed one a line in sensitive_words.txt beside this class,
 * through a tree of their characters built once.
 */
public class FilterWordsManager {

    /** At each place the shortest listed word is taken; any other match type takes the longest. */
    public static final int minMatchType = 1;

    private static final class Node {
        final Map<Character, Node> next = new HashMap<>();
        boolean wordEnd;
    }

    private static Node words;

    /** Replaces each character of each sensitive word in txt with replaceChar. */
    public static String replaceSensitiveWord(String txt, int matchType, String replaceChar) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < txt.length()) {
            int length = matchLength(txt, i, matchType);
            if (length == 0) {
                result.append(txt.charAt(i++));
                continue;
            }
            for (int j = 0; j < length; j++) {
                result.append(replaceChar);
            }
            i += length;
        }
        return result.toString();
    }

    /** The length of the sensitive word that starts at start in txt, or 0 when none does. */
    private static int matchLength(String txt, int start, int matchType) {
        Node node = words();
        int length = 0;
        for (int i = start; i < txt.length(); i++) {
            node = node.next.get(txt.charAt(i));
            if (node == null) {
                break;
            }
            if (node.wordEnd) {
                length = i - start + 1;
                if (matchType == minMatchType) {
                    break;
                }
            }
        }
        return length;
    }

    private static synchronized Node words() {
        if (words == null) {
            Node root = new Node();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    FilterWordsManager.class.getResourceAsStream("sensitive_words.txt"), StandardCharsets.UTF_8))) {
                for (String word; (word = reader.readLine()) != null; ) {
                    word = word.trim();
                    if (word.isEmpty()) {
                        continue;
                    }
                    Node node = root;
                    for (char c : word.toCharArray()) {
                        node = node.next.computeIfAbsent(c, k -> new Node());
                    }
                    node.wordEnd = true;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            words = root;
        }
        return words;
    }
}
