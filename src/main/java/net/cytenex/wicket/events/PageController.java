/*
 * Collects everything that must be refreshed when an Ajax event fires on a page and pushes it into
 * one AjaxRequestTarget. Components go either into named groups or, through the deprecated
 * methods, into one ungrouped list. A group is cleared as a whole by removing it. Listeners also
 * receive the target. notifyListeners adds the ungrouped components first, then runs the listeners
 * in registration order, then adds every grouped component. The controller is Serializable so it
 * can be kept in page state between requests.
 */
package net.cytenex.wicket.events;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jin.collection.core.HasManyReadAccessor;
import jin.collection.core.Iter;

import net.cytenex.commons.utils.Validations;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxRequestTarget;

public class PageController implements Serializable {
  
  /**
   * Ungrouped components, filled only by the deprecated addToUpdate; duplicates are not rejected
   * here, unlike in groups.
   */
  private final List components = new ArrayList();
  private final List listeners = new ArrayList();
  //imposto un HashMap per avere una chiave unica per gruppo
  private Map<String,List> groupsMaps = new HashMap<String,List>();  

  public void notifyListeners(AjaxRequestTarget target) {
    for (Iterator iter = components.iterator(); iter.hasNext(); ) {
      Component c = (Component)iter.next();
      target.addComponent(c);
    }      
    for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
      AjaxEventListener listener = (AjaxEventListener)iter.next();
      listener.onEvent(target);
    }   
    // The grouped components are collected only after the listeners have run, so components a
    // listener adds to a group during onEvent still reach this same target.
    Collection groupsComponents = allGroupComponents();
    for (Iterator iterator = groupsComponents.iterator(); iterator.hasNext();) {
      Component c = (Component) iterator.next();
      target.addComponent(c);
    }
  }

  @SuppressWarnings("unchecked")
private Collection allGroupComponents() {
    // Flattens the per-group lists into one collection; the accessor simply returns each list as
    // it is.
    return Iter.collectMany(groupsMaps.values(), new HasManyReadAccessor() {      
      public Collection getValue(Object element) {
        return (Collection)element;
      }
    }, false);    
  }

  public void addToUpdate(String groupId, Component component) {
    Validations.expectNotNull(groupId,"groupId");
    Validations.expectNotNull(component,"component to refresh");
    Validations.expectEquals(true,component.getOutputMarkupId(),"OutputMarkupId non settato a true");
    // Rejects re-adding a component to the same group. The same component may still sit in several
    // groups, and is then passed to the target once per group.
    Validations.expectNot(componentsForGroup(groupId).contains(component),
        "component " + component + " to add already registered");
    System.out.println("Aggiungo "+component+" al gruppo "+groupId);
    componentsForGroup(groupId).add(component);
  }

  public void removeGroupFromUpdate(String groupId) {
    System.out.println("Azzero il gruppo "+groupId);
    // Drops the whole list, so the group starts empty on its next addToUpdate, because
    // componentsForGroup creates a new list on demand.
    groupsMaps.remove(groupId);
  }

  /**
   * Package-private lookup that creates and stores an empty list for an unknown group, so callers
   * always get a live, mutable list; merely asking for a group therefore registers it.
   */
  List componentsForGroup(String groupId) {
    List list = groupsMaps.get(groupId);
    if (list == null) {
      list = new ArrayList();
      groupsMaps.put(groupId, list);
    }
    return list;
  }
  
  //-- Metodi marcati come deprecated perchè scatenano una confusione tra componenti che potevano smettere di 
  //-- funzionare quando veniva aggiunto un componente e si pensava di aggiungere gli elementi contenuti
  @Deprecated
  public void addToUpdate(Component component) {
    // This is only a warning: a Refreshable component is still added as a whole.
    if (component instanceof Refreshable) 
      System.err.println("WARNING: si sta aggiungendo il componente "+component+
          " agli oggetti ajax da refreshare. E' corretto o si volevano aggiungere gli elementi contenuti in "
          + "questo component?");    
    Validations.expectNotNull(component,"component to refresh");
    Validations.expectEquals(true,component.getOutputMarkupId(),"OutputMarkupId non settato a true");
    components.add(component);    
  }

  /**
   * Listeners are kept in registration order and are not deduplicated, so a listener registered
   * twice runs twice.
   */
  public void register(AjaxEventListener eventListener) {
    listeners.add(eventListener);
  }    
  
  @Deprecated
  public void removeFromUpdate(Component component) {
    Validations.expectNotNull(component,"component to remove");
    components.remove(component);
  }
}
