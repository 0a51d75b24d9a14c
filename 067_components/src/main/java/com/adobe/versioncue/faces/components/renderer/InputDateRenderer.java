/*
 * Renders a date input as three empty select boxes for day, month and year inside a span, followed
 * by a "..." button that opens a popup calendar, and reads the chosen values back in decode. The
 * view locale sets the box order, the date pattern and the month and weekday names. Those names go
 * out as JavaScript variables in a script written before the boxes. A second script after the
 * button passes today's date, the input id and the image path to the client. The select names
 * built in encodeSelectBox are the same request parameter names that decode reads.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.InputDate;
import com.adobe.versioncue.faces.components.utils.AddVCResource;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.myfaces.renderkit.html.HTML;
import org.apache.myfaces.renderkit.html.HtmlRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.renderkit.html.util.JavascriptUtils;

/**
 * The Renderer for a InputDate component. Renders select boxes for day,
 * month and year in a locale dependent order, plus a popup calendar button.
 * <br>
 * 
 */
public class InputDateRenderer extends HtmlRenderer {
	
	public static final String RENDERTYPE = "InputDateRenderer";

	/**
	 * Matches only the bare language "fi"; Locale.equals also compares country, so "fi_FI" is
	 * classed as OTHER.
	 */
	public static final Locale FINNISH = new Locale("fi");
	public static final String DAY = "day";
	public static final String MONTH = "month";
	public static final String YEAR = "year";
	/**
	 * Box orders used by encodeEnd; getDateformat returns date patterns in the same field order
	 * for each area.
	 */
	public static final String US_ORDER[] = { MONTH, DAY, YEAR };
	public static final String ASIAN_ORDER[] = { YEAR, MONTH, DAY };
	public static final String OTHER_ORDER[] = { DAY, MONTH, YEAR };

	/**
	 * Areas returned by getLocaleArea. FINNISH only changes month name capitalisation; for box
	 * order and date pattern it falls to the default branch like OTHER.
	 */
	enum LOCALE_AREA {
		US, OTHER, ASIA, FINNISH
	}


	/**
	 * Process the component. Reads the day, month and year request
	 * parameters and sets the resulting date on the component.
	 */
	@Override
	public void decode(FacesContext context, UIComponent component) {
		super.decode(context, component);

		InputDate inputComponent = (InputDate) component;
		String clientId = inputComponent.getClientId(context);
		Map map = context.getExternalContext().getRequestParameterMap();
		// Parameter names are the client id plus ".day", ".month" or ".year", matching the id and
		// name each select gets in encodeSelectBox.
		String day = (String) map.get(clientId + ".day");
		String month = (String) map.get(clientId + ".month");
		String year = (String) map.get(clientId + ".year");
		// Starts from the current instant, so the time of day keeps its current value.
		Calendar tempCalendar = Calendar.getInstance();

		// If any of the three parameters is missing, the component's date is left unchanged; a
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		if (day != null && month != null && year != null) {
			tempCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
			// The request month is 1-based and Calendar months are 0-based, so "3" becomes 2,
			// which is March.
			tempCalendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
			tempCalendar.set(Calendar.YEAR, Integer.parseInt(year));

			inputComponent.setDate(tempCalendar.getTime());
		}
	}

	/**
	 * End the component.
	 */
	@Override
	public void encodeEnd(FacesContext facesContext, UIComponent component)
			throws IOException {
		super.encodeEnd(facesContext, component);
		InputDate inputComponent = (InputDate) component;
		String clientId = inputComponent.getClientId(facesContext);
		Locale currentLocale = facesContext.getViewRoot().getLocale();
		ResponseWriter writer = facesContext.getResponseWriter();
		String selectOrder[];

		// Written first so its global variables are defined before any of the scripts emitted
		// after it.
		writeJavaScriptToBegin(facesContext, component);

		// US, Canadian, English and UK locales get month-day-year, and the listed Asian locales
		// get year-month-day. Every other area, Finnish included, gets day-month-year.
		switch (getLocaleArea(currentLocale)) {
		case US:
			selectOrder = US_ORDER;
			break;
		case ASIA:
			selectOrder = ASIAN_ORDER;
			break;
		default:
			selectOrder = OTHER_ORDER;
		}
		writer.startElement(HTML.SPAN_ELEM, component);
		writer.writeAttribute(HTML.ID_ATTR, clientId, null);
		encodeSelectBoxes(facesContext, component, writer, selectOrder);
		writer.endElement(HTML.SPAN_ELEM);
		// The button sits outside the span, so the span's id, the client id, wraps only the select
		// boxes.
		encodePopupCalendarButton(facesContext, component, writer);

		// Written last, after encodePopupCalendarButton has added popcalendar.js and inputdate.js,
		// because its init() call runs as soon as the script is parsed.
		writeJavaScriptToEnd(facesContext, component);
	}

	private void writeJavaScriptToBegin(FacesContext facesContext,
			UIComponent component) throws IOException {
		Locale currentLocale = facesContext.getViewRoot().getLocale();
		String additionalDayChar = "", additionalMonthChar = "", additionalYearChar = "";
		StringBuffer localizedMonth = new StringBuffer();
		String months[];

		// Non-Asian areas use the locale's full month names; Asian areas use plain numbers and set
		// the day, month and year suffix strings instead.
		if (getLocaleArea(currentLocale) != LOCALE_AREA.ASIA) {
			// getMonths returns 13 entries, the last empty for twelve-month calendars; the padded
			// numeric array below has the same shape, which is why both loops stop at length - 1.
			months = new DateFormatSymbols(currentLocale).getMonths();
			if (getLocaleArea(currentLocale) == LOCALE_AREA.FINNISH) {
				// Upper-cases only the first character, so "tammikuu" becomes "Tammikuu"; the
				// empty 13th entry is skipped, since buffer[0] would throw on it.
				for (int i = 0; i < months.length - 1; ++i) {
					char buffer[] = months[i].toCharArray();
					buffer[0] = Character.toUpperCase(buffer[0]);
					months[i] = new String(buffer);
				}
			}
		} else {
			// Each suffix is a space plus one character, escaped so it survives inside a
			// double-quoted JavaScript string.
			additionalDayChar = StringEscapeUtils.escapeJavaScript(" \u65e5"); // japanese
																				// for
																				// day
			additionalMonthChar = StringEscapeUtils
					.escapeJavaScript(" \u6708"); // japanese for month
			additionalYearChar = StringEscapeUtils.escapeJavaScript(" \u5e74"); // japanese
																				// for
																				// year
			months = new String[] { "1", "2", "3", "4", "5", "6", "7", "8",
					"9", "10", "11", "12", "" };
		}
		// Joins the first twelve names as quoted, escaped JavaScript strings. The test i < length
		// - 2 leaves no comma after the twelfth, giving "January", ..., "December".
		for (int i = 0; i < months.length - 1; ++i) {
			localizedMonth.append("\"");
			localizedMonth.append(StringEscapeUtils.escapeJavaScript(months[i]));
			localizedMonth.append("\"");
			if (i < months.length - 2) {
				localizedMonth.append(", ");
			}
		}

		// Each label comes from the application's message bundle; the "" default is used only when
		// no bundle is configured.
		String goToCurrentMonth = getMessage(
				facesContext,
				"faces.inputdategotocurrentmonth",
				"");
		String toDayIs = getMessage(facesContext, "faces.inputtoday",
				"");
		String wk = getMessage(facesContext, "faces.inputwk", "");
		String scrollLeftMessage = getMessage(facesContext,
				"faces.inputleftscroll", "");
		String scrollRightMessage = getMessage(facesContext,
				"faces.inputrightscroll", "");
		String selectedMonth = getMessage(facesContext,
				"faces.inputselectmonth", "");
		String selectedYear = getMessage(facesContext, "faces.inputselectyear",
				"");
		String selectDate = getMessage(facesContext, "faces.inputselectdate",
				"");
		
		// monthYearSwap is true only for the ASIA area. The date format and weekday arrays come
		// from getDateformat and getWeekDays. Because jscalendarStartAt is fixed to 1, the ternary
		// in the emitted script picks the Monday-first list.
		String javascript = "var monthNames = new Array("
				+ localizedMonth
				+ ");\n"
				+ "var additionalDayChar = \""
				+ additionalDayChar
				+ "\";\n"
				+ "var additionalMonthChar = \""
				+ additionalMonthChar
				+ "\";\n"
				+ "var additionalYearChar = \""
				+ additionalYearChar
				+ "\";\n"
				+ "var monthYearSwap = "
				+ (LOCALE_AREA.ASIA.equals(getLocaleArea(currentLocale)) ? "true;\n"
						: "false;\n")
				+ "var jscalendarFixedX = -1;\t\t\t"
				+ "// x position (-1 if to appear below control)\n"
				+ "var jscalendarFixedY = -1;\t\t\t"
				+ "// y position (-1 if to appear below control)\n"
				+ "var jscalendarShowWeekNumber = 1;\t// 0 - don't show; 1 - show\n"
				+ "var jscalendarShowToday = 1;\t\t// 0 - don't show; 1 - show\n"
				+ "var jscalendarImgDir = \"not available\";\t\t\t// directory for images ... e.g. var jscalendarImgDir=\"/img/\"\n"
				+ "var jscalendarThemePrefix = \"jscalendar-DB\";\n"
				+ "var jscalendarStartAt = 1;\t\t\t// 0 - sunday ; 1 - monday\n"
				+ "var jscalendarDateFormat =\"" + getDateformat(facesContext)
				+ "\";\n" + "var jscalendarDayName = "
				+ "jscalendarStartAt==0 ? new Array(" + getWeekDays(currentLocale, false) + ") : "
				+ "new Array(" + getWeekDays(currentLocale, true) + ");\n"
				+ "var jscalendarGotoString = \"" + goToCurrentMonth + "\";\n"
				+ "var jscalendarTodayString = \"" + toDayIs + "\";\n"
				+ "var jscalendarWeekString = \"" + wk + "\";\n"
				+ "var jscalendarScrollLeftMessage = \"" + scrollLeftMessage + "\";\n"
				+ "var jscalendarScrollRightMessage = \"" + scrollRightMessage + "\";\n"
				+ "var jscalendarSelectMonthMessage = \"" + selectedMonth + "\";\n"
				+ "var jscalendarSelectYearMessage = \"" + selectedYear + "\";\n"
				+ "var jscalendarSelectDateMessage = \"" + selectDate + "\"; // do not replace [date], it will be replaced by date.\n";

		ResponseWriter writer = facesContext.getResponseWriter();
		writer.startElement(HTML.SCRIPT_ELEM, component);
		writer.writeAttribute(HTML.TYPE_ATTR, "text/javascript", null);
		writer.write(javascript);
		writer.endElement(HTML.SCRIPT_ELEM);
	}

	private void writeJavaScriptToEnd(FacesContext facesContext,
			UIComponent component) throws IOException {
		InputDate inputComponent = (InputDate) component;
		String clientId = inputComponent.getClientId(facesContext);
		ResponseWriter writer = facesContext.getResponseWriter();

		// Today's date from the server clock in the default time zone, formatted one field at a
		// time.
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		String year = dateFormat.format(date);
		dateFormat = new SimpleDateFormat("MM");
		String month = dateFormat.format(date);
		// Strips the leading zero from the month, so "03" becomes "3"; day and year keep their
		// formatted text.
		month = Integer.valueOf(month).toString();
		dateFormat = new SimpleDateFormat("dd");
		String day = dateFormat.format(date);

		// Adds the calendar stylesheet through AddVCResource on every render of this component.
		AddVCResource.addStyleSheet(InputDate.class, "theme.css", facesContext);

		// inputDateId holds the client id, which the button's onclick passes to
		// jscalendarPopUpCalendarForInputDate. init() runs immediately, calling setDate with
		// today's day, month and year, then setting the image directory and calling
		// loadPopupScript.
		String header = "function jscalendarSetImageDirectory(dir)\n"
				+ "{ // For MyFaces only\n" + " jscalendarImgDir = dir;\n" + "}\n"
				+ "var inputDateId = \"" + clientId + "\"\n" + "\n"
				+ "function init()\n" + "{\n" + "\tsetDate(" + day + ", "
				+ month + ", " + year + ");\n"
				+ "\tjscalendarSetImageDirectory('"
				+ getImageDirectory(facesContext) + "');\n"
				+ "\tloadPopupScript();\n" + "}\n" + "init();\n";

		writer.startElement(HTML.SCRIPT_ELEM, component);
		writer.writeAttribute(HTML.TYPE_ATTR, "text/javascript", null);
		writer.write(header);
		writer.endElement(HTML.SCRIPT_ELEM);
	}

	/**
	 * Builds a JavaScript array body of quoted, escaped short weekday names. getShortWeekdays is
	 * indexed by the Calendar day constants 1 to 7, so entries are picked by constant rather than
	 * by position. byMonday moves Sunday from the front to the end, giving for English 'Mon',
	 * 'Tue', 'Wed', 'Thu', 'Fri', 'Sat', 'Sun'.
	 */
	private String getWeekDays(Locale currentLocale, boolean byMonday) {
		String tempWeekDays[] = new DateFormatSymbols(currentLocale).getShortWeekdays();
		StringBuffer weekDays = new StringBuffer();
		if (!byMonday) {
			weekDays.append("'" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.SUNDAY]));
			weekDays.append("', ");
		}
		weekDays.append("'" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.MONDAY]));
		weekDays.append("', '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.TUESDAY]));
		weekDays.append("', '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.WEDNESDAY]));
		weekDays.append("', '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.THURSDAY]));
		weekDays.append("', '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.FRIDAY]));
		weekDays.append("', '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.SATURDAY])+"'");
		if (byMonday) {
			weekDays.append(", '" + StringEscapeUtils.escapeJavaScript(tempWeekDays[Calendar.SUNDAY])+"'");
		}
		return weekDays.toString();
	}
	
	/**
	 * Writes one select per entry of the order array, so the order chosen in encodeEnd is the
	 * order on the page.
	 */
	private void encodeSelectBoxes(FacesContext facesContext,
			UIComponent component, ResponseWriter writer, String selectOrder[])
			throws IOException {

		for (int i = 0; i < selectOrder.length; ++i) {
			encodeSelectBox(facesContext, component, writer, selectOrder[i]);
		}
	}

	private void encodeSelectBox(FacesContext facesContext,
			UIComponent uiComponent, ResponseWriter writer, String key)
			throws IOException {
		InputDate inputComponent = (InputDate) uiComponent;
		String clientId = inputComponent.getClientId(facesContext);

		writer.startElement(HTML.SELECT_ELEM, uiComponent);
		writer.writeAttribute(HTML.ID_ATTR, clientId + '.' + key, null);
		writer.writeAttribute(HTML.NAME_ATTR, clientId + '.' + key, null);
		// onchange calls, for example, dayChangeEvent(). No option elements are written here, so
		// the boxes are empty in the HTML.
		writer.writeAttribute(HTML.ONCHANGE_ATTR, key + "ChangeEvent()", null);
		writer.writeAttribute(HTML.SIZE_ATTR, "1", null);
		writer.endElement(HTML.SELECT_ELEM);
	}

	private void encodePopupCalendarButton(FacesContext facesContext,
			UIComponent component, ResponseWriter writer) throws IOException {

		writer.startElement(HTML.INPUT_ELEM, component);
		writer.writeAttribute(HTML.TYPE_ATTR, "button", null);
		// Refers to the inputDateId variable set by the closing script rather than embedding the
		// client id.
		String jsCalendarFunctionCall = "jscalendarPopUpCalendarForInputDate(inputDateId)";
		writer.writeAttribute(HTML.ONCLICK_ATTR, jsCalendarFunctionCall, null);
		writer.writeAttribute(HTML.VALUE_ATTR, "...", null);
		HtmlRendererUtils.renderHTMLAttributes(writer, component,
				HTML.UNIVERSAL_ATTRIBUTES);
		writer.endElement(HTML.INPUT_ELEM);

		addJavaScriptFile(facesContext, "popcalendar.js");
		addJavaScriptFile(facesContext, "inputdate.js");

		writer.startElement(HTML.SCRIPT_ELEM, component);
		HtmlRendererUtils.renderHTMLAttributes(writer, component,
				HTML.UNIVERSAL_ATTRIBUTES);

		writer.endElement(HTML.SCRIPT_ELEM);
	}

	/**
	 * Field order matches the select order chosen in encodeEnd for each area; FINNISH and OTHER
	 * both get "dd MM yyyy".
	 */
	private String getDateformat(FacesContext facesContext) {
		LOCALE_AREA area = getLocaleArea(facesContext.getViewRoot().getLocale());
		switch (area) {
		case US:
			return "MM dd yyyy";
		case ASIA:
			return "yyyy MM dd";
		default:
			return "dd MM yyyy";
		}
	}

	/**
	 * Encoded for JavaScript because the result is placed inside single quotes in init().
	 */
	private String getImageDirectory(FacesContext facesContext) {
		return JavascriptUtils.encodeString(AddVCResource
				.getResourceMappedPath(InputDate.class, "", facesContext));
	}

	private void addJavaScriptFile(FacesContext facesContext, String script)
			throws IOException {
		AddVCResource.addJavaScriptHere(InputDate.class, script, facesContext);
	}

	/**
	 * Uses exact Locale.equals matches, where language, country and variant must all agree. So
	 * "en_AU" and "de_DE" map to OTHER, while bare "en" and "en_GB" map to US.
	 */
	private LOCALE_AREA getLocaleArea(Locale currentLocale) {

		if (Locale.US.equals(currentLocale)
				|| Locale.CANADA.equals(currentLocale)
				|| Locale.ENGLISH.equals(currentLocale)
				|| Locale.UK.equals(currentLocale))
			return LOCALE_AREA.US;
		else if (Locale.CHINA.equals(currentLocale)
				|| Locale.CHINESE.equals(currentLocale)
				|| Locale.TAIWAN.equals(currentLocale)
				|| Locale.TRADITIONAL_CHINESE.equals(currentLocale)
				|| Locale.SIMPLIFIED_CHINESE.equals(currentLocale)
				|| Locale.JAPAN.equals(currentLocale)
				|| Locale.JAPANESE.equals(currentLocale)
				|| Locale.KOREA.equals(currentLocale)
				|| Locale.KOREAN.equals(currentLocale)
				|| Locale.PRC.equals(currentLocale))
			return LOCALE_AREA.ASIA;
		else if (FINNISH.equals(currentLocale))
			return LOCALE_AREA.FINNISH;
		else
			return LOCALE_AREA.OTHER;

	}

	/**
	 * Uses the view locale, or the application default when the view has none, and loads the
	 * configured message bundle through the FacesContext's class loader. With no bundle configured
	 * the default is returned; otherwise the bundle's string for the key replaces it.
	 */
	public static String getMessage(FacesContext facesContext, String key,
			String defaultResult) {
		Locale currentLocale = facesContext.getViewRoot().getLocale();
		if (currentLocale == null) {
			currentLocale = facesContext.getApplication().getDefaultLocale();
		}
		String bundleName = facesContext.getApplication().getMessageBundle();
		if (bundleName != null) {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName,
					currentLocale, facesContext.getClass().getClassLoader());
			String temp = bundle.getString(key);
			if (temp != null)
				defaultResult = temp;
		}
		return defaultResult;
	}
	
}
