/*
 * Exposes HTTP endpoints under merchant for adding, updating, looking up, searching and exporting
 * merchants, each handing its bound request data to the injected MerchantService. Create and
 * update bodies arrive as JSON and are checked by bean validation before the method runs, while
 * lookup, search and export bind query parameters. The JSON endpoints wrap the service result in a
 * ResultVO, either as data or as a title message, and export leaves the whole response to the
 * service. Exceptions from the service pass out of the handlers unchanged, since none of them
 * catches anything.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.dto.merchant.MerchantDto;
import com.beltavel.admin.model.dto.merchant.MerchantInfoDto;
import com.beltavel.admin.model.param.Merchant;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantService;

import java.text.ParseException;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * As a REST controller, each returned ResultVO is serialized into the response body; CrossOrigin
 * lets browser pages from other origins call these endpoints.
 */
@RestController
@RequestMapping("merchant")
@CrossOrigin
public class MerchantController {

    private static final Logger log = LoggerFactory.getLogger(MerchantController.class);

    /**
     * The single service instance is supplied through the constructor, and every handler delegates
     * to it.
     */
    private final MerchantService service;

    @Autowired
    public MerchantController(MerchantService service) {
        this.service = service;
    }

    /**
     * Add merchant
     *
     * @param dto MerchantDto
     * @return ResultVO
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchant(@Valid @RequestBody MerchantDto dto, HttpServletRequest request)
            throws Exception {
        service.addMerchant(dto, request);
        ResultVO vo = new ResultVO();
        // Built only after addMerchant returns without throwing; for example, id M001 with full
        // name Acme gives "Merchant M001/Acme added".
        vo.setTitle("Merchant " + dto.getMerchantId() + "/" + dto.getMerchantName().getFullName() + " added");
        return vo;
    }

    /**
     * Find merchant details
     *
     * @param merchantId String
     * @return ResultVO
     */
    @RequestMapping(value = "detail", method = RequestMethod.GET)
    public ResultVO findMerchantDetail(String merchantId) throws Exception {
        // merchantId has no annotation, so Spring binds it from the query parameter of the same
        // name and passes null when that parameter is absent.
        Merchant merchant = service.findMerchantDetail(merchantId);
        ResultVO vo = new ResultVO();
        vo.setData(merchant);
        return vo;
    }

    /**
     * Find merchant list
     *
     * @param pageable Pageable
     * @param dto      MerchantInfoDto
     * @return ResultVO
     * @throws ParseException ParseException
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findMerchant(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC) Pageable pageable,
                                 @Valid MerchantInfoDto dto, HttpServletRequest request) throws ParseException {
        // Without paging parameters, the default Pageable asks for page zero of ten rows, newest
        // createTime first.
        Page<MerchantInfo> page = service.findMerchant(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * Merchant update
     *
     * @param dto MerchantDto
     * @return ResultVO
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchant(@Valid @RequestBody MerchantDto dto) {
        // Unlike add, the confirmation text here comes from the service rather than being built
        // from the body.
        String title = service.updateMerchant(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Export merchant information
     *
     * @param dto MerchantInfoDto
     */
    @RequestMapping(value = "export", method = RequestMethod.GET)
    public void export(@Valid MerchantInfoDto dto, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Returns void because the service writes the export straight into the response. Nothing
        // is wrapped in ResultVO. Like the search, it holds the caller's institution alone.
        dto.setInstitutionCode(request.getHeader("institutionCode"));
        service.export(dto, response);
    }
}
