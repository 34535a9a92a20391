/*
 * Request-handling helpers for a servlet layer: an IP allow-list check driven by PropertiesBean
 * settings, a fixed denial message, and paging support. getPaginator takes the requested page from
 * the pageIndex parameter through getParameterWithDefault. GeneratePaginatorObject turns a filled
 * Paginator into HTML and JavaScript whose links write into that same pageIndex field and resubmit
 * the form, which feeds the next request.
 */
package net.galvevik.fk.util;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.common.PropertiesBean;

public class ActionUtil {


	/**
	 * Returns true without looking at the request when NEED_AUTHORIZTION is anything other than
	 * "true" (in any case). Otherwise it returns true only when the remote address exactly matches
	 * one comma-separated entry of ACCESS_IP, and a null or empty ACCESS_IP denies every caller.
	 */
	public static boolean checkAccessRight(HttpServletRequest request) {
		
		boolean isOk = false;

		if(!"true".equalsIgnoreCase(PropertiesBean.NEED_AUTHORIZTION)) {
			return true;
		}
		
		String ips = PropertiesBean.ACCESS_IP;
		if(ips!=null&&ips.length()>0){
            String remote_addr = request.getRemoteAddr();
            try{
                StringTokenizer st = new StringTokenizer(ips,",");
                String ip1;
                // runs out of tokens (and throws) when the address is not listed
                while(true){
                    ip1 = st.nextToken();
                    if(ip1.equals(remote_addr)){
                        break;
                    }

                }
                // Reached only through the break; an exhausted tokenizer throws
                // NoSuchElementException, which skips this line and leaves isOk false.
                isOk = true;
            }catch(Exception e){
            }
        }
		
		return isOk;
	}

	public static String getOutputStringForNoRights() {
		StringBuilder sb = new StringBuilder("No rights to access this server!");
		return sb.toString();
	}

    /**
     * Page size is fixed at 20, and the page defaults to 1 when pageIndex is absent or blank; a
     * non-numeric value makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public static Paginator getPaginator(HttpServletRequest request) {
        Paginator paginator = new Paginator();
        paginator.setPageSize(20);

        String pageIndex = getParameterWithDefault(request,"pageIndex","1");
        paginator.setPageIndex(Integer.parseInt(pageIndex));

        return paginator;
    }

    /**
     * Trims the value and falls back to defaultValue when it is null, empty or whitespace only;
     * for example, " 3 " gives "3" and "  " gives the default.
     */
    public static String getParameterWithDefault(HttpServletRequest request,String paramterName,String defaultValue) {

        String returnValue = defaultValue;

        String paramterValue = request.getParameter(paramterName);

        if(paramterValue!=null && !"".equals(paramterValue.trim())) {
            returnValue = paramterValue.trim();
        }

        return returnValue;

    }


    /**
     * Returns an empty string for a null paginator. The emitted script sets the pageIndex field of
     * the form named forName and submits it, so the output must sit inside that form.
     * GotoChoicePage calls isInteger, which this string does not define, so the surrounding page
     * has to provide it.
     */
    public static String GeneratePaginatorObject(HttpServletRequest request,Paginator paginator,String forName) {

        StringBuilder sb = new StringBuilder();

        if(paginator!=null) {

            int totalPage = paginator.getTotalPage();
            if(paginator.getTotalCount()>0) {

                sb.append("<script language=\"JavaScript\">\n");
                sb.append("<!--\n");
                sb.append("function GotoPage(id) {\n");
                sb.append("document."+forName+".pageIndex.value=id;\n");
                sb.append("document."+forName+".submit();\n");
                sb.append("}\n");
                sb.append("function GotoChoicePage() {\n");
                sb.append("if(isInteger(document."+forName+".index_page.value))");
                sb.append("document."+forName+".pageIndex.value=document."+forName+".index_page.value;\n");
                sb.append("document."+forName+".submit();\n");
                sb.append("}\n");
                sb.append("//-->\n");
                sb.append("</script>\n");


                // This hidden field is the pageIndex that GotoPage writes and that
                // getParameterWithDefault reads on the next request.
                sb.append("<input type='hidden' name='pageIndex' value='");
                sb.append(paginator.getPageIndex()+"'>\n");
                sb.append("<table width='400' border='0' align='right'>\n");

                sb.append("<tr>\n");

                // First and Prev become links only past page 1; on page 3, Prev calls GotoPage(2).
                if (paginator.getPageIndex()>1){
                    sb.append("<td width=45 align=center><a href='javascript:GotoPage(1)'>First</a></td>\n");
                    sb.append("<td width=45 align=center><a href='javascript:GotoPage("+(paginator.getPageIndex()-1)+")'>Prev</a></td>\n");
                } else {
                    sb.append("<td width=45 align=center>First</td>\n");
                    sb.append("<td width=45 align=center>Prev</td>\n");
                }

                // Next and Last are links unless this is the last page or there is at most one
                // page; on page 3 of 5, Next calls GotoPage(4) and Last calls GotoPage(5).
                if (paginator.getPageIndex()!=totalPage&&(totalPage>1)){
                    sb.append("<td width=45 align=center><a href='javascript:GotoPage("+(paginator.getPageIndex()+1)+")'>Next</a></td>\n");
                    sb.append("<td width=45 align=center><a href='javascript:GotoPage("+totalPage+")'>Last</a></td>\n");
                }else {
                    sb.append("<td width=45 align=center>Next</td>\n");
                    sb.append("<td width=45 align=center>Last</td>\n");
                }
                sb.append("<td>Total "+totalPage+" page(s)");
                sb.append(" Go to <input type='text' name='index_page' value='"+paginator.getPageIndex()+"' size=2>");
                sb.append("<input type='button' name='goPage' value='Go' onclick='javascript:GotoChoicePage();'>");
                sb.append("</td>\n");
                sb.append("</tr>\n");
                sb.append("</table>\n");
            }else{

                // With no records only inactive labels are rendered, and neither the script nor
                // the hidden pageIndex field is emitted.
                sb.append("<table width='100%' border='0' align=right>\n");

                sb.append("<tr>\n");



                sb.append("<td width=* align=center>\n");

                sb.append("<td width=45 align=center>First</td>\n");
                sb.append("<td width=45 align=center>Prev</td>\n");
                sb.append("<td width=45 align=center>Next</td>\n");
                sb.append("<td width=45 align=center>Last</td>\n");

                sb.append("</tr>\n");
                sb.append("</table>\n");


            }
        }

        return sb.toString();
    }



}
