package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.utils.SDKServlet;
import com.adobe.versioncue.faces.components.utils.MessageResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Bean class that provides items information/ready access for the mainmenu
 * facesBean. 
 */
public class MainmenuBean {   

    /**
     * This is a single menu item, which provides all information needed
     * 
     */
    public class MenuItem implements IMenuItem {
        private String namespace;
        private String name;
        private String headline;
        private String url;
        private String relativeIconPath;
        private String iconPath = null;
        private String iconPathHl = null;

        public MenuItem(String namespace, String name, String headline, String url, String iconPath) {
            this.namespace = namespace;
            this.name = name;
            this.headline = headline;
            this.url = url;
            this.relativeIconPath = iconPath;
        }

        /**
         * Get the name of this menu item
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * Get the path of the icon of this menu item
         * @return the iconPath
         */
        public String getIconPath() {
            // Resolved on first use and cached. If addResource returns null, it is called again on
            // the next call.
            if (iconPath == null) {
                iconPath = SDKServlet.addResource(this.namespace, this.name, this.relativeIconPath);
            }
            return iconPath;
        }
        
        /**
         * Get the path of the highlighted icon of this menu item
         * @return the highlighted iconPath
         */
        public String getIconPathHl() {
            if (iconPathHl == null) {
                String icon = getIconPath();
                if (icon != null) {
                    // Inserts "_hl" before the first dot and everything after it, e.g.
                    // "/webapp/images/menu/ic_home.gif" gives
                    // "/webapp/images/menu/ic_home_hl.gif". A dot in a directory name is matched
                    // first, e.g. "/a.b/i.gif" gives "/a_hl.b/i.gif".
                    iconPathHl = icon.replaceFirst("(\\..*)$","_hl$1");
                } else {
                    // A null icon leaves iconPathHl null, so the lookup is repeated on each call.
                    iconPathHl = icon;
                }
            }
            return iconPathHl;
        }
        
        /**
         * Get the headline of this menu item.
         * The headline typically becomes a part of the html title as well as
         * the h1 heading of the page.
         * @return the headline
         */
        public String getHeadline() {
            return headline;
        }

        /**
         * Get the url of this menu item
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * Indicates if this menu item is the currently selected menu item
         * @return true if this item is selected
         */
        public boolean isSelected() {
            // MenuItem does not override equals, so this is an identity check against the bean's
            // current item.
            return this.equals(MainmenuBean.this.getCurrentItem()); 
        }

        /**
         * Indicates if the next menu item after this one is selected
         * @return true if the following item is selected
         */
        public boolean isNextSelected() {
            int index = MainmenuBean.this.menuItems.indexOf(this);
            if (index < MainmenuBean.this.menuItems.size()-1) {
                // The cast holds for every item added in this class, since both initializeMenu and
                // addMainmenuTabs create MenuItem instances. The last item always reports false.
                return ((MenuItem)MainmenuBean.this.menuItems.get(index + 1)).isSelected();
            } else {
                return false;
            }
        }
        
        /**
         * command method for a menu item. Indicate the currently selected menu.
         * @return outcome string
         */
        public String click() {
            // The selection is stored before the redirect, so it is kept even when the redirect
            // fails.
            MainmenuBean.this.setCurrentItem(this);
            FacesContext context = FacesContext.getCurrentInstance();
            ExternalContext ec = context.getExternalContext();
            try {
                ec.redirect(getUrl());
            } catch (IOException e) {
                ILog log = UIAdminComponent.getInstance().getLog();
                log.error(this, "Some exception occured during click()!", e);
            }
            // Stops JSF from rendering a page after the redirect, and also after a failed one. The
            // returned outcome then produces no page.
            context.responseComplete();
            return "success";
        }
    }
    
    /**
     * List order is display order: home, users, projects, contributed tabs, then advanced.
     */
    private List<IMenuItem> menuItems = new ArrayList<IMenuItem>();
    private Map<String, IMenuItem> menuMap = null;
    private IMenuItem currentItem = null;
    
    /**
     * Default constructor
     */
    public MainmenuBean() {
        super();
        initializeMenu();
    }

    /**
     * @return Returns the currentItem.
     */
    public IMenuItem getCurrentItem() {
        return (this.currentItem);
    }
    
    /**
     * @param currentItem MenuItem to set the currentItem to.
     */
    public void setCurrentItem(IMenuItem currentItem) {
        this.currentItem = currentItem;
    }
    
    /**
     * @param itemName Name of the menuItem to set the currentItem to.
     */
    public void setCurrentItem(String itemName) {
        // An unknown name leaves the current item unchanged.
        IMenuItem item = this.menuMap.get(itemName);
        if (item != null) {
            this.currentItem = item;
        }
    }

    /**
     * @return the menuItems
     */
    public List<IMenuItem> getMenuItems() {
        FacesContext context = FacesContext.getCurrentInstance();
        ExternalContext externalContext = context.getExternalContext();
        // A page can pick the selected tab through the "menu" request attribute. This needs
        // currentItem to be non-null, which initializeMenu ensures by selecting the first item.
        String menu = (String) externalContext.getRequestMap().get("menu");
        if (menu!=null) {
            if (! this.getCurrentItem().getName().equals(menu)) {
                setCurrentItem(menu);
            }
        }  
        return menuItems;
    }

    /**
     * Initialize menu items
     */
    private void initializeMenu() {
        
        MessageResource messageResource = new MessageResource();
        
        // "home"
        this.menuItems.add(new MenuItem("com.adobe.versioncue.ui.admin",
                                          "home", 
                                          messageResource.get("Navi.Home"),
                                          "/admin/secure/home.faces",
                                          "/webapp/images/menu/ic_home.gif"));
        // "users"
        this.menuItems.add(new MenuItem("com.adobe.versioncue.ui.admin",
                                          "users", 
                                          messageResource.get("Navi.UserGroups"),
                                          "/admin/secure/user/userList.faces",
                                          "/webapp/images/menu/ic_usergroup.gif"));
        // "projects"
        this.menuItems.add(new MenuItem("com.adobe.versioncue.ui.admin",
                                          "projects", 
                                          messageResource.get("Navi.Projects"),
                                          "/admin/secure/project/list.faces",
                                          "/webapp/images/menu/ic_project.gif"));
        
        // other clients
        this.addMainmenuTabs(this.menuItems);
        
        // "advanced"
        this.menuItems.add(new MenuItem("com.adobe.versioncue.ui.admin",
                                          "advanced", 
                                          messageResource.get("Navi.Advanced"),
                                          "/admin/secure/advanced/advanced.faces",
                                          "/webapp/images/menu/ic_advanced.gif"));
        
        // "home" is always added first, so it is the initial selection.
        this.currentItem = this.menuItems.get(0);

        // Build map for faster access
        this.menuMap = new HashMap<String, IMenuItem>(menuItems.size()*3/2);
        // The map is created with capacity size*3/2, e.g. 5 items give 7, so all names fit without
        // a resize at the default load factor.
        Iterator<IMenuItem> it = this.menuItems.iterator();
        while(it.hasNext()) {
            IMenuItem menuItem = it.next();
            // Names are the keys. A later item with a duplicate name replaces the earlier one in
            // the map, while both stay in the list.
            this.menuMap.put(menuItem.getName(), menuItem);
        }
    }

    /**
     * This function looks up the registered mainmenu tabs and adds new menu
     * entries to the menuItems list.
     * @param menuItemListValue the menu item list that gets extended by the 
     * contributed menu items
     */
    private void addMainmenuTabs(List<IMenuItem> menuItemListValue) {
        List<IMenuItem> menuItemList = menuItemListValue;
        // get main menu extensions
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.ui.admin.api.mainmenuTab");
        
        // read all available client tabs
        IExtension[] mainmenuTabs = extensionPoint.getExtensions();
        // Contributed tabs are appended in registry order, between "projects" and "advanced".
        for (int i = 0; i < mainmenuTabs.length; i++) {
            IExtension mainmenuTab = mainmenuTabs[i];
            IConfigurationElement[] elements = mainmenuTab.getConfigurationElements();
            for (int j = 0; j < elements.length; j++) {
                IConfigurationElement element = elements[j];
                // Only "tab" elements become menu items. Other child elements are skipped.
                if (element.getName().equals("tab")) {
                    boolean enabled = true;
                    String enabledStr = element.getAttribute("enabled");
                    if (enabledStr != null) {
                        // A missing "enabled" attribute means enabled. Any value other than "true"
                        // (any letter case) disables the tab.
                        enabled = Boolean.valueOf(enabledStr).booleanValue(); 
                    }
                    if (enabled) {
                        // Absent attributes come back as null and are stored as such. The icon is
                        // resolved against the contributing extension's namespace.
                        String name = element.getAttribute("name");
                        String headline = element.getAttribute("headline");
                        String url = element.getAttribute("url");
                        String iconPath = element.getAttribute("icon");
                            
                        // check if we should add the offset path
                        boolean withMenu = Boolean.valueOf(element.getAttribute("withMenu")).booleanValue();
                        // A missing "withMenu" parses as false, so the URL is used as given. When
                        // it is true, "/x.faces" becomes "/admin/sdk/x.faces".
                        if (withMenu) {
                            url = "/admin/sdk" + url;
                        }
                        // create menu item
                        IMenuItem item = new MenuItem(mainmenuTab.getNamespaceIdentifier(),
                                name, 
                                headline, 
                                url,
                                iconPath);
                        // add menu item
                        menuItemList.add(item);
    
                    }
                }
            }
        }
    }
}
