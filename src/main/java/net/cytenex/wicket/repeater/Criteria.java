/*
 * Serializable query object: a caller sets inputValue, then run() returns a list that a subclass
 * computes.
 */
package net.cytenex.wicket.repeater;

import java.io.Serializable;
import java.util.List;

public abstract class Criteria implements Serializable {
    protected String inputValue;

    @SuppressWarnings("unchecked")
    public abstract List run();

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }
}
