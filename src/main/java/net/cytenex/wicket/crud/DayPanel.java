/*
 * Input panel that wraps a single DayField with the id "field", so the markup must declare that
 * id.
 */
package net.cytenex.wicket.crud;

import net.cytenex.wicket.forms.InputPanel;

import org.apache.wicket.model.IModel;

/**
 * Input panel per la gestione della selezione di un giorno.
 */
@SuppressWarnings("serial")
public class DayPanel extends InputPanel {

	/**
	 * Costruisce il componente dando ad esso il wicket id specificato ed
	 * utilizzando il modello
	 * 
	 * @param id
	 *            Wicket id
	 * @param model
	 *            Modello
	 */
	public DayPanel(String id, IModel<?> model) {
		super(id, model);
		// The panel and the field share the same model, and the field is also stored in the
		// inherited field member.
		add(field = new DayField("field", model));
	}

	/**
	 * Costruisce il componente dando ad esso il wicket id specificato
	 * 
	 * @param id
	 *            Wicket id
	 */
	public DayPanel(String id) {
		// The panel is built with a null model and relies on the models of its parents.
		this(id, null);
	}

}
