/*
 * Defines an empty entry point plus a nested CheckParameterDTO subclass holding one string, which
 * it writes and reads as a single UTF string, and uses for equality, hashing and a labelled
 * toString.
 */
package test;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Main {
    public static void main(String[] args) throws Exception {
    }

    public static class TestParameter extends CheckParameterDTO {

        /**
         * This is the only state, so writeExternal and readExternal each handle just this one
         * string, and a written object reads back equal.
         */
        private String string1;

        public TestParameter() {
            string1 = "hello";
        }

        public TestParameter(String s) {
            string1 = s;
        }

        /**
         * Returns the constant 1, ignoring string1.
         */
        public long calculateNearlyUsedPackages() {
            return 1;
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            string1 = in.readUTF();
        }

        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeUTF(string1);
        }

        @Override
        public String toString() {
            return "TestParameter : " + string1;
        }

        public int hashCode() {
            return string1.hashCode();
        }

        public boolean equals(Object o) {
            return this.string1.equals(((TestParameter)o).string1);
        }
    }
}
