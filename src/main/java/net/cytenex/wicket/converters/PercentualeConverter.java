/*
 * Converts between text and Percentuale values. Output appends a percent sign; input is parsed as
 * a plain integer.
 */
package net.cytenex.wicket.converters;

import java.util.Locale;

import net.cytenex.commons.values.Percentuale;

import org.apache.wicket.util.convert.converters.AbstractConverter;

@SuppressWarnings("serial")
public class PercentualeConverter extends AbstractConverter {

        protected Class<?> getTargetType() {
                return Percentuale.class;
        }

        @Override
        public String convertToString(Object value, Locale locale) {
                if (value instanceof Percentuale) {
                        Percentuale percentuale = (Percentuale)value;
                        // If asString gives "15", the rendered text is "15%".
                        return percentuale.asString() + "%";
                }
                return super.convertToString(value, locale);
        }

        @Override
        public Percentuale convertToObject(final String value, final Locale locale) {
                // The input must be a bare integer such as "15". Text such as "15%", or a null
                // value, is reported as a ConversionException, which the form shows as an error.
                try {
                        return new Percentuale(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                        throw newConversionException("Cannot convert '" + value + "' to a percentage", value, locale);
                }
        }

}
