package com.dalmenia.betdroid_lib.util;

/**
 * Small immutable value groups.
 */
public class Tuple {

    public static <A, B> AB<A, B> of(A a, B b) {
        return new AB<A, B>(a, b);
    }

    public static class AB<A, B> {
        public final A a;
        public final B b;

        public AB(A a, B b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AB)) return false;
            AB<?, ?> other = (AB<?, ?>) o;
            return (a == null ? other.a == null : a.equals(other.a))
                    && (b == null ? other.b == null : b.equals(other.b));
        }

        @Override
        public int hashCode() {
            return 31 * (a == null ? 0 : a.hashCode()) + (b == null ? 0 : b.hashCode());
        }

        @Override
        public String toString() {
            return "(" + a + ", " + b + ")";
        }
    }
}
