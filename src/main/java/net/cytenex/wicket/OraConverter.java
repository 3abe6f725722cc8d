/*
 * Converts between text and Ora values for Wicket components. Ora values are written with toString
 * and read back with the Ora string constructor.
 */
package net.cytenex.wicket;

import java.util.Locale;

import net.cytenex.commons.values.Ora;

import org.apache.wicket.util.convert.converters.AbstractConverter;

@SuppressWarnings("serial")
public class OraConverter extends AbstractConverter {

        protected Class<?> getTargetType() {
                return Ora.class;
        }

        @Override
        public String convertToString(Object value, Locale locale) {
                if (value instanceof Ora) {
                        return value.toString();
                }
                // Values that are not Ora values fall back to the inherited conversion.
                return super.convertToString(value, locale);
        }

        @Override
        public Object convertToObject(final String value, final Locale locale) {
        		// A null input yields a null object instead of reaching the Ora constructor.
        		if (value == null) {
        			return null;
        		}
                return new Ora(value);
        }

}
